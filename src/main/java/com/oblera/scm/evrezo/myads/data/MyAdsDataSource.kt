/*
 * Gives the my-ads code one entry point to list the user's ads, delete an ad with a reason code,
 * load the delete reasons and fetch an ad from an inserted URL, each returned as an RxJava Single
 * of a Retrofit Response. The first three calls delegate to MyAdService and the last to
 * ApiTemplate, and no method transforms the results.
 */
package com.oblera.scm.evrezo.myads.data

import com.oblera.scm.evrezo.api.ApiTemplate
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.model.DeleteAdModel
import com.oblera.scm.evrezo.model.DeleteReasonsResponse
import com.oblera.scm.evrezo.model.GetInsertedAdModel
import com.oblera.scm.evrezo.model.MyAdsListResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class MyAdsDataSource @Inject constructor(
    private val service: MyAdService,
    private val template: ApiTemplate,
    private val apiV2: ApiV2
) {

    fun getMyAds(
        limit: String?,
        page: String?,
        type: String?
    ): Single<Response<MyAdsListResponseModel>> {
        // The nullable limit, page and type are forwarded unchanged.
        return service.getMyAds(limit, page, type)
    }

    fun deleteAd(listId: Long, deleteReasonInt: Int): Single<Response<DeleteAdModel>> {
        return service.deleteAd(listId, deleteReasonInt)
    }

    fun deleteReasons(): Single<Response<DeleteReasonsResponse>> {
        return service.deleteReasons()
    }

    fun getInsertedAd(insertedUrl: String?, token: String?): Single<Response<GetInsertedAdModel>> {
        // The third argument is fixed, so callers supply only the URL and the token.
        return template.getInsertedAd(insertedUrl, token, "1")
    }
}
