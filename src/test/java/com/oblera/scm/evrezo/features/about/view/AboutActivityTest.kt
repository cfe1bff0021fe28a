/*
 * Opens AboutActivity under Robolectric with the backend property pointed at BackendStub. Every
 * controller is collected in a list so the @After hook can tear each one down. That hook also
 * turns the rate prompt back on in the preferences, because answering the prompt switches it off
 * for later openings. One test follows the link rows to the screens they start; the other walks
 * both branches of the two-step rate prompt.
 */
package com.oblera.scm.evrezo.features.about.view

import android.content.Intent
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.features.privacysettings.ui.PrivacySettingsActivity
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.texts

/** The older about page (a screen its host starts): its links, the privacy settings among them, and its rate prompt. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Each open adds its controller here, including the extra screens the rate test opens, and the
     * after-hook destroys them all.
     */
    private val opened = mutableListOf<ActivityController<AboutActivity>>()

    private fun open(): AboutActivity {
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        opened += controller
        // Runs posted main-thread work, so views are read after the screen has settled.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private fun AboutActivity.view(id: Int): View = findViewById(id)

    private fun AboutActivity.text(id: Int): String = (view(id) as android.widget.TextView).text.toString()

    /**
     * The prompt's hidden flag is kept in preferences that every test shares, so it is reset after
     * each test.
     */
    @After
    fun closeAndShowTheRatePromptAgain() {
        opened.forEach { it.pause().stop().destroy() }
        (RuntimeEnvironment.getApplication() as MainApplication).applicationComponent.preferencesManager.setShowRate(true)
    }

    @Test
    fun thePrivacySettingsLinkOpensTheirScreenAndTheOtherLinksGoToTheirPages() {
        val about = open()
        // On failure the message lists every text on screen.
        assertTrue(texts(about.window.decorView).toString(), "Version 4.9.87" in texts(about.window.decorView))
        val host = shadowOf(about)

        about.view(R.id.about_privacy_settings).performClick()
        // nextStartedActivity consumes the intent, so each assertion sees only the intent from the
        // click just before it.
        assertEquals(PrivacySettingsActivity::class.java.name, host.nextStartedActivity.component!!.className)
        about.view(R.id.about_privacy).performClick()
        assertEquals(WebViewActivity::class.java.name, host.nextStartedActivity.component!!.className)

        // Call help: a mail to the customer service, through a chooser limited to mail apps.
        about.view(R.id.about_call_help).performClick()
        val chooser = host.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an intent whose selector carries "mailto:" data, and that selector is
        // what limits the chooser to mail apps.
        assertEquals("mailto:", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.selector!!.dataString)
    }

    @Test
    fun theRatePromptLeadsToAMailOrToTheStoreAndThenStaysHidden() {
        // Not liked: the second question's buttons swap their labels, and the first ("yes") writes to the service.
        val disliked = open()
        assertEquals(View.VISIBLE, disliked.view(R.id.about_rate_ll).visibility)
        // On the first question button 1 is the "not liked" answer, as the title switching to the
        // no-branch title shows.
        disliked.view(R.id.about_rate_button_1_ll).performClick()
        assertEquals(disliked.getString(R.string.rate_no_title), disliked.text(R.id.about_rate_app))
        assertEquals(disliked.getString(R.string.rate_no_yes), disliked.text(R.id.about_rate_button_1_tv))
        disliked.view(R.id.about_rate_button_1_ll).performClick()
        val mail = shadowOf(disliked).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // Answering hides the prompt at once, and a fresh opening also finds it hidden, since the
        // stored flag is now off.
        assertEquals(View.GONE, disliked.view(R.id.about_rate_ll).visibility)
        assertEquals(View.GONE, open().view(R.id.about_rate_ll).visibility)

        // Liked: the second "yes" opens the app's store page, and the prompt is gone for good.
        (RuntimeEnvironment.getApplication() as MainApplication).applicationComponent.preferencesManager.setShowRate(true)
        val liked = open()
        // On the first question button 2 leads to the liked branch.
        liked.view(R.id.about_rate_button_2_ll).performClick()
        assertEquals(liked.getString(R.string.rate_yes_title), liked.text(R.id.about_rate_app))
        liked.view(R.id.about_rate_button_2_ll).performClick()
        // The store link is a market: URI built from the app's package name.
        assertEquals("market://details?id=" + liked.packageName, shadowOf(liked).nextStartedActivity.dataString)
        assertEquals(View.GONE, liked.view(R.id.about_rate_ll).visibility)
        // The preference itself is now false, not just the view hidden.
        assertFalse((RuntimeEnvironment.getApplication() as MainApplication).applicationComponent.preferencesManager.showRate)
    }
}
