/*
 * Fetches one page of the user's ads of a given type through the data source, always asking for 25
 * per page. The body is returned only for a successful response with code 200. Any other response
 * fails the Single with an IllegalStateException built from the HTTP message.
 */
package com.oblera.scm.evrezo.myads.list.agent

import com.oblera.scm.evrezo.model.MyAdsListResponseModel
import com.oblera.scm.evrezo.myads.data.MyAdsDataSource

import io.reactivex.Single

import javax.inject.Inject

class MyAdsAgent @Inject constructor(
        private val dataSource: MyAdsDataSource
) {

    companion object

    fun getAds(page: Int?, type: String): Single<MyAdsListResponseModel> {
        return getAdByType(page, type)
    }

    private fun getAdByType(page: Int?, type: String): Single<MyAdsListResponseModel> {
        // A null page is passed through as null rather than converted to a string.
        return dataSource.getMyAds(25.toString(), page?.toString(), type)
                .map { data ->
                    if (data.isSuccessful && data.code() == 200) {
                        data.body()!!
                    } else {
                        val e = Throwable(data.message())
                        throw IllegalStateException(e.toString())
                    }
                }
    }
}
