/*
 * Records an ad as the most recently viewed one, but only when the consent purpose check passes.
 * It rewrites the whole stored id list as a JSON array in preferences, under the key that
 * ClearLastViewedListIds removes.
 */
package io

import app.consent.PrivacySettings
import app.network.SafeSuspendCall
import ads2.SetLastViewedAdRequest
import com.google.gson.Gson
import sync.FullScreenGalleryPresenter

class AddLastViewedAd(
    val localFavouriteAdsGateway: FullScreenGalleryPresenter,
    val privacySettings: PrivacySettings
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process(input as SetLastViewedAdRequest)
    }

    suspend fun process(request: SetLastViewedAdRequest) {
        if (privacySettings.hasPurposeConsent("felhasznal-pdX4VnAX")) {
            val listId: Long = request.listId
            val prefs = localFavouriteAdsGateway.preferencesManager

            // The ids are copied into a LinkedList so the front and back can be changed in place
            // before the list is written back.
            val currentList = java.util.LinkedList(prefs.getLastViewedAdIds())

            // Move the ad to the front, keeping at most 15 ids
            if (currentList.contains(listId)) {
                // An id already in the list is moved, not duplicated. For example, viewing 9 turns
                // [3, 7, 9] into [9, 3, 7].
                currentList.remove(listId)
                currentList.addFirst(listId)

            } else {
                // With exactly 15 ids stored and a new id 7, the last and oldest id is dropped and
                // 7 goes first, so the list stays at 15.
                if (currentList.size == 15) {
                    currentList.removeLast()
                }
                currentList.addFirst(listId)
            }
            val targetKey = "last_viewed_list_ids"
            val newJsonArray = Gson().toJson(currentList)

            prefs.preferences.edit()
                .putString(targetKey, newJsonArray)
                .apply()
        }
    }
}
