/*
 * Reports the head of the stored last-viewed list as a ViewedAd, or EmptyAdListState.INSTANCE when
 * the list is empty. The return type is Any, so callers must check which of the two they received.
 */
package io

import app.network.SafeSuspendCall
import app.ads3.EmptyAdListState
import app.ads3.ViewedAd
import sync.FullScreenGalleryPresenter

class GetLastViewedAdId(
    val localGateway: FullScreenGalleryPresenter
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process()
    }

    suspend fun process(): Any {
        val prefs = localGateway.preferencesManager

        val latestAdId = prefs.getLastViewedAdIds()
            .firstOrNull()

        return if (latestAdId != null) {
            ViewedAd(latestAdId)
        } else {
            EmptyAdListState.INSTANCE
        }
    }
}
