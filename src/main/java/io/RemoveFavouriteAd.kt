/*
 * Removes an ad from the favourites, first on the server and then from the local favourite id
 * list.
 */
package io

import app.network.SafeSuspendCall
import ads2.RemoveAdFromFavouritesRequest
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl
import sync.FullScreenGalleryPresenter

class RemoveFavouriteAd(
    val networkGateway: NetworkFavouriteAdsGatewayImpl,
    val localFavouriteAdsGateway: FullScreenGalleryPresenter
) : SafeSuspendCall<Any?, Any?>() {
    override suspend fun execute(input: Any?): Any? {
        return process(input as RemoveAdFromFavouritesRequest)
    }

    suspend fun process(request: RemoveAdFromFavouritesRequest) {
        networkGateway.removeAdFromFavourites(
            request.listId
        )

        // If the local list was never created it stays null, and an id that is not present leaves
        // it unchanged. If the network call throws, this step is skipped.
        localFavouriteAdsGateway.favouriteAdIds?.remove(
            request.listId
        )
    }
}
