/*
 * Loads the ads for the ten most recent last-viewed ids in one network call. It returns them in
 * the stored id order, newest first.
 */
package io

import app.network.SafeSuspendCall
import app.ads3.Ad
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import sync.FullScreenGalleryPresenter

class GetFavouriteAdsByIds(
    val localFavouriteAdsGateway: FullScreenGalleryPresenter,
    val networkAdGateway: NetworkAdGatewayImpl
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process()
    }

    suspend fun process(): List<Ad> {
        val prefs = localFavouriteAdsGateway.preferencesManager
        val allLastViewedAdIds = prefs.getLastViewedAdIds()
        // If fewer than ten ids are stored, take(10) returns all of them.
        val recentAdIds = allLastViewedAdIds.take(10)

        // No network request is made when no ids are stored.
        if (recentAdIds.isEmpty()) return emptyList()

        val fetchedAds = networkAdGateway.getAdsByIds(recentAdIds)

        // Keep the order of the stored ids
        val sortedAds = ArrayList<Ad>()
        for (id: Long in recentAdIds) {
            // Ids the server did not return are skipped. For ids [5, 2, 8] and fetched ads 8 and
            // 5, the result is [5, 8].
            fetchedAds.firstOrNull { it.listId == id }
                ?.let {
                    sortedAds.add(it)
                }
        }
        return sortedAds
    }
}
