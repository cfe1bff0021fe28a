/*
 * Checks the older what's-new screen in two ways. The first test builds OnboardingActivity
 * directly and reads its shown texts and its confirm button. The second test has OnboardingManager
 * decide, from a plain host activity, whether to start that screen. It clears the default shared
 * preferences before and after, so each run starts as a first launch of the version.
 */
package com.oblera.scm.evrezo.ui.activity

import android.content.Intent
import android.preference.PreferenceManager
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.backend.manager.OnboardingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.texts

/** The older "what's new" screen shows the bundled release notes of this version, once per version. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theScreenListsTheNewFunctionsThenTheFixesAndClosesOnConfirm() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        val shown = texts(activity.window.decorView)
        // The shown texts serve as the failure message, so a failure prints everything on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("What's new", "Delivery", "Saved searches", "Thank you for using the app!")))
        // New functions must come before fixes. indexOf would give -1 for a missing text, but
        // containsAll above already proves both texts are present.
        assertTrue(shown.indexOf("Delivery") < shown.indexOf("Saved searches"))

        activity.findViewById<android.view.View>(R.id.onboarding_confirm_button).performClick()
        // Confirming finishes the activity; destroy then releases the controller.
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun theScreenOpensOnlyTheFirstTimeThisVersionAsks() {
        val app = RuntimeEnvironment.getApplication()
        // commit rather than apply, so the clear is written synchronously before the manager reads
        // the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        // The list screens ask from their activity.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        try {
            val manager = OnboardingManager.getInstance(host.get())
            // The bundled model is expected to have type 2; the !! fails the test if no model was
            // loaded.
            assertEquals(2, manager.onboardingModel!!.type)
            manager.shouldShowOnboarding()
            // nextStartedActivity takes the intent off the shadow's queue, so the null check after
            // the second call sees only new starts.
            val started: Intent = shadowOf(host.get()).nextStartedActivity
            assertEquals(OnboardingActivity::class.java.name, started.component!!.className)

            // A second ask on the same host must not start the screen again for this version.
            OnboardingManager.getInstance(host.get()).shouldShowOnboarding()
            assertNull(shadowOf(host.get()).nextStartedActivity)
        } finally {
            host.destroy()
            // Cleared again so the remembered state does not reach later tests.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        }
    }
}
