/*
 * Deletes the whole last-viewed history by removing the preference key that AddLastViewedAd
 * writes. The input is ignored.
 */
package io

import app.network.SafeSuspendCall
import sync.FullScreenGalleryPresenter

class ClearLastViewedListIds(
    val localGateway: FullScreenGalleryPresenter
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process()
    }

    suspend fun process() {
        localGateway.preferencesManager
            .preferences
            .edit()
            .remove("last_viewed_list_ids")
            .apply()
    }
}
