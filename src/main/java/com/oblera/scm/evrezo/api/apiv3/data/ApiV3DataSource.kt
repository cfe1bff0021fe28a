/*
 * Puts the ids in a request body under the key list_id and posts it through the injected Retrofit
 * service, returning that call's Single unchanged.
 */
package com.oblera.scm.evrezo.api.apiv3.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ApiV3DataSource @Inject constructor(private val apiV3Service: ApiV3Service) {

    fun sendListStat(ids: List<String>): Single<Response<BaseResponseModel>> {

        val body = mutableMapOf<String, Any>()
        body["list_id"] = ids

        return apiV3Service.sendListStat(body)
    }
}
