/*
 * Adds an ad to the favourites. The network call runs first, then the ad's id goes into the local
 * gateway's in-memory favourite id list, which is created if it is still null.
 */
package io

import app.network.SafeSuspendCall
import ads2.AddAdToFavouritesRequest
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl
import sync.FullScreenGalleryPresenter

class AddFavouriteAd(
    val networkGateway: NetworkFavouriteAdsGatewayImpl,
    val localFavouriteAdsGateway: FullScreenGalleryPresenter
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process(input as AddAdToFavouritesRequest)
    }

    suspend fun process(request: AddAdToFavouritesRequest) {
        // If this call throws, the local list below is never touched, so the local list and the
        // server stay in step.
        networkGateway.addAdToFavourites(
            request.listId
        )

        // Update local cache
        if (localFavouriteAdsGateway.favouriteAdIds == null) {
            localFavouriteAdsGateway.favouriteAdIds = ArrayList()
        }
        val cache = localFavouriteAdsGateway.favouriteAdIds
        // Skips an id that is already present, so adding the same ad twice leaves a single entry.
        if (cache != null && !cache.contains(request.listId)) {
            localFavouriteAdsGateway.favouriteAdIds?.add(request.listId)
        }
    }
}
