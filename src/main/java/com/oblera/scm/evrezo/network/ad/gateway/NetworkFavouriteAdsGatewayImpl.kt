/*
 * Implements FavouriteAdsGateway: adding, removing and listing favourites go through apiV2, while
 * notifying a seller goes through apiMessaging. Listing turns the network page into an AdListPage
 * and maps each ad with the injected mapper.
 */
package com.oblera.scm.evrezo.network.ad.gateway

import ad.FavouriteAdsGateway
import app.ads2.FavouriteAdsRequest
import app.ads3.AdListPage
import com.oblera.scm.evrezo.network.ad.model.NetworkNotifySellerOfFavouriteAddedBody
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiV2

class NetworkFavouriteAdsGatewayImpl(
    private val apiV2: ApiV2,
    private val apiMessaging: ApiMessaging,
    private val adMapper: NetworkAdToAdMapper,
) : FavouriteAdsGateway {
    override suspend fun addAdToFavourites(listId: Long) {
        apiV2.addAdToFavourites(listId)
    }

    override suspend fun removeAdFromFavourites(listId: Long) {
        apiV2.removeAdFromFavourites(listId)
    }

    override suspend fun getFavouriteAds(request: FavouriteAdsRequest) =
        with(apiV2.getFavouriteAds(request.page, request.limit)) {
            // Missing ads give an empty list and a missing pager or total gives 0, so an empty
            // response yields a page whose current page, page count and total are all 0.
            AdListPage(
                ads?.map { networkAd -> adMapper.map(networkAd) } ?: emptyList<Any?>(),
                pager?.currentPage ?: 0,
                pager?.pageCount ?: 0,
                searchTotal ?: 0,
            )
        }

    /**
     * Has no override, so it isn't reached through FavouriteAdsGateway and callers need this
     * concrete class.
     */
    suspend fun notifySellerOfFavouriteAdded(listId: Long) {
        apiMessaging.notifySellerOfFavouriteAdded(NetworkNotifySellerOfFavouriteAddedBody(listId))
    }
}
