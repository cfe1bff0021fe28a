/*
 * Declares the Retrofit endpoint that POSTs a map body to /stat/list and emits the raw Response in
 * an RxJava Single.
 */
package com.oblera.scm.evrezo.api.apiv3.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiV3Service{

    @POST("/stat/list")
    fun sendListStat(@Body body: Map<String, Any>): Single<Response<BaseResponseModel>>

}
