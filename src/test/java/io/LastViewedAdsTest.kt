/*
 * Drives AddLastViewedAd and ClearLastViewedListIds over a FullScreenGalleryPresenter that wraps
 * PreferencesManager, then reads the stored ids back from that same PreferencesManager. Consent is
 * faked by a PrivacySettings that answers every purpose alike.
 */
package io

import ads2.SetLastViewedAdRequest
import app.consent.PrivacySettings
import app.dispatch5.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sync.FullScreenGalleryPresenter

/** The home page's last viewed ads rest on these rules: the latest first, at most 15, only with consent. */
@RunWith(RobolectricTestRunner::class)
class LastViewedAdsTest {

    private val preferences = PreferencesManager(RuntimeEnvironment.getApplication())
    private val device = FullScreenGalleryPresenter(preferences)

    private fun consent(given: Boolean) = object : PrivacySettings {
        override fun hasPurposeConsent(purposeId: String) = given
    }

    @Test
    fun latestFirstAtMostFifteenAndARevisitMovesToTheFront() = runBlocking {
        val add = AddLastViewedAd(device, consent(true))
        // Adding ids 1 to 16 keeps 16 down to 2: the oldest id, 1, drops out once a sixteenth
        // arrives.
        for (id in 1L..16L) add.execute(SetLastViewedAdRequest(id))
        assertEquals((16L downTo 2L).toList(), preferences.getLastViewedAdIds())

        // Re-adding 9 moves it to the front without a duplicate, and the list stays at fifteen
        // ids.
        add.execute(SetLastViewedAdRequest(9L))
        assertEquals(listOf(9L) + (16L downTo 2L).filter { it != 9L }, preferences.getLastViewedAdIds())

        ClearLastViewedListIds(device).execute(null)
        assertEquals(emptyList<Long>(), preferences.getLastViewedAdIds())
    }

    @Test
    fun withoutConsentNothingIsKept() = runBlocking {
        AddLastViewedAd(device, consent(false)).execute(SetLastViewedAdRequest(7L))
        assertEquals(emptyList<Long>(), preferences.getLastViewedAdIds())
    }
}
