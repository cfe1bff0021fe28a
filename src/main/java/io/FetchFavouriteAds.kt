/*
 * Collects favourite ads from the paged network endpoint. It starts at page 1, and each fetched
 * page appends into the one list that process returns.
 */
package io

import app.ads2.FavouriteAdsRequest
import app.network.SafeSuspendCall
import ads2.FetchFavouriteAdsRequest
import app.ads3.Ad
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl

class FetchFavouriteAds(
    val networkGateway: NetworkFavouriteAdsGatewayImpl
) : SafeSuspendCall<Any?, Any?>() {
    override suspend fun execute(input: Any?): Any? {
        return process(input as FetchFavouriteAdsRequest)
    }

    suspend fun process(request: FetchFavouriteAdsRequest): List<Ad> {
        val allAds = ArrayList<Ad>()
        fetchPage(1, allAds, request.limit)
        return allAds
    }

    // Without an explicit limit, all following pages are fetched as well
    suspend fun fetchPage(page: Int, allAds: MutableList<Ad>, limit: Int?) {
        val pageData = networkGateway.getFavouriteAds(
            FavouriteAdsRequest(
                page,
                limit ?: 25
            )
        )

        // Pages are appended in request order, so the result keeps the server's page order.
        allAds.addAll(pageData.ads as List<Ad>)

        // With limit 10, only page 1 is requested, with 10 items. With no limit and totalPages 3,
        // pages 1, 2 and 3 of 25 items each are fetched through one recursive call per page.
        if (pageData.totalPages > page && limit == null) {
            fetchPage(
                page + 1,
                allAds,
                null
            )
        }
    }
}
