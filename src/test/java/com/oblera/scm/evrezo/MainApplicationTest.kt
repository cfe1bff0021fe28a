package com.oblera.scm.evrezo

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
