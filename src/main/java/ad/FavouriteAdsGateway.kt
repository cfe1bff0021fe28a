package ad

import app.ads2.FavouriteAdsRequest
import app.ads3.AdListPage

/**
 * The signed-in account's favourite (saved) ads: mark, unmark, and list a page of them.
 * `NetworkFavouriteAdsGatewayImpl` is the network one.
 */
interface FavouriteAdsGateway {
    suspend fun addAdToFavourites(listId: Long)

    suspend fun removeAdFromFavourites(listId: Long)

    suspend fun getFavouriteAds(request: FavouriteAdsRequest): AdListPage
}
