package com.oblera.scm.evrezo

import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The start: Android creates the manifest's MainApplication, which holds the privacy settings screens read. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun applicationStartsWithStoredPrivacySettings() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertTrue(app.privacySettings.isComfortEnabled())
        app.privacySettings.setSubscriptionEnabled(false)
        assertFalse(app.privacySettings.isSubscriptionEnabled())
    }

    @Test
    fun locatorHandsTheOlderScreensOneBusAndOnePreferencesManager() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(M.getMessageBus(), M.getMessageBus())

        // The signed-in account's saved ads are its own: another account sees none of them.
        val preferences = M.getPreferencesManager()
        preferences.loadUserPrefs(app, "1")
        preferences.saveSavedAds(listOf("42"))
        preferences.loadUserPrefs(app, "2")
        assertEquals(emptyList<String>(), preferences.loadSavedAds())
        preferences.loadUserPrefs(app, "1")
        assertEquals(listOf("42"), preferences.loadSavedAds())

        // Screens subscribe on the main thread; an event posted from a network thread reaches them there.
        val received = mutableListOf<Thread>()
        val screen = object {
            @Subscribe fun on(event: String) { received += Thread.currentThread() }
        }
        M.getMessageBus().register(screen)
        Thread { M.getMessageBus().post("loaded") }.apply { start(); join() }
        assertTrue(received.isEmpty())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Thread.currentThread()), received)
        M.getMessageBus().unregister(screen)
    }
}
