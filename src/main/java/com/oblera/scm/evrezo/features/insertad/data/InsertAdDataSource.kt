/*
 * Thin pass-through that forwards insert and edit parameter maps to ApiV1, returning Retrofit
 * responses wrapped in Singles for InsertAdAgent to interpret.
 */
package com.oblera.scm.evrezo.features.insertad.data

import com.oblera.scm.evrezo.api.ApiV1
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.model.EditAdResponseModel
import com.oblera.scm.evrezo.model.InsertAdResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class InsertAdDataSource @Inject constructor(private val apiV1: ApiV1, private val apiV2: ApiV2) {

  fun insertAd(parameters: Map<String, Any>): Single<Response<InsertAdResponseModel>> {
    return apiV1.insertAd(parameters)
  }

  fun editAd(parameters: Map<String, Any>): Single<Response<EditAdResponseModel>> {
    return apiV1.editAd(parameters)
  }
}
