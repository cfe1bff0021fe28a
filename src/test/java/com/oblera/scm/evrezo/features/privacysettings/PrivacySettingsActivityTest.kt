/*
 * Drives PrivacySettingsActivity under Robolectric against BackendStub, whose address is put into
 * a system property before any test runs. Each test builds the screen with open() and reaches a
 * row's switch through toggle(). In a finally block it tears the screen down and undoes what it
 * changed, such as the sign-in or the user's stored newsletter flag. Results are read both on the
 * screen and where they take effect: the stub's user record, GeneralAdverticumManager, the app's
 * comfort setting and the list of the app's databases.
 */
package com.oblera.scm.evrezo.features.privacysettings

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.features.privacysettings.ui.PrivacySettingsActivity
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager
import hu.evrezo.components.privacy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.idleUntil

/**
 * The older privacy screen, opened by the intent the older about page builds: the choices it keeps are the ones the
 * app reads where it gates (targeted ads: the Adverticum manager; comfort: the stored recent searches).
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so each caller must pause, stop
     * and destroy the controller it gets back.
     */
    private fun open() = Robolectric.buildActivity(PrivacySettingsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PrivacySettingsActivity::class.java)).setup()

    /**
     * Each settings row is a layout holding a switch with the shared id view_toggle, so the row's
     * id picks which switch is returned.
     */
    private fun toggle(activity: PrivacySettingsActivity, block: Int) =
        activity.findViewById<View>(block).findViewById<SwitchCompat>(R.id.view_toggle)

    @Test
    fun aSignedInUsersNewsletterRowShowsAndSetsTheSubscriptionAtTheStandIn() {
        val backend = BackendStub.start()
        val user = backend.store.byField("users", "email", "anna@example.com")
        // Null when the seeded record has no such field; the finally block then removes the field
        // instead of writing a value back.
        val was = user.get("newsletter_subscribed")
        signInOlderApp(backend)
        val screen = open()
        try {
            val activity = screen.get()
            val newsletter = toggle(activity, R.id.settings_subscription)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.settings_subscription).visibility)
            // The switch is locked until the stand-in's answer comes, then shows it.
            assertTrue(idleUntil(10) { newsletter.isEnabled })
            // Unchecked here means the stub answered that this user is not subscribed yet.
            assertFalse(newsletter.isChecked)
            newsletter.performClick()
            // The change reaches the backend asynchronously, so the test polls the stub's record
            // until the flag reads true.
            assertTrue(idleUntil(10) { user.get("newsletter_subscribed")?.asBoolean == true })
        } finally {
            screen.pause().stop().destroy()
            M.getAccountManager().signOut()
            if (was == null) user.remove("newsletter_subscribed") else user.add("newsletter_subscribed", was)
        }
    }

    @Test
    fun choicesAreKeptAndReadWhereTheAppGates() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Creates the recent-search database up front, so that its absence at the end shows that
        // turning comfort off deleted it.
        app.openOrCreateDatabase("RecentSearchDb", Context.MODE_PRIVATE, null).close()
        val screen = open()
        try {
            val activity = screen.get()
            // Signed out: no newsletter row; the statistical row is not offered.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.settings_subscription).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.settings_statistical).visibility)
            // Targeted ads start enabled before any choice is made.
            assertTrue(GeneralAdverticumManager(app).enabled())

            toggle(activity, R.id.settings_targeted).performClick()
            toggle(activity, R.id.settings_comfort).performClick()
            assertFalse(GeneralAdverticumManager(app).enabled())
            assertFalse(app.privacySettings.isComfortEnabled())
            assertFalse(app.databaseList().contains("RecentSearchDb"))
        } finally {
            screen.pause().stop().destroy()
        }
        // A freshly opened screen must read the stored choices back: targeted stays off and the
        // required row stays on.
        val again = open()
        try {
            assertFalse(toggle(again.get(), R.id.settings_targeted).isChecked)
            assertTrue(toggle(again.get(), R.id.settings_required).isChecked)
        } finally {
            again.pause().stop().destroy()
        }
    }
}
