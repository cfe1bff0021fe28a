/*
 * Opens the favourites screen through the deep-link routing, with one saved row for account 1
 * inserted straight into the stub's saved_ads table. The test taps that row and checks that it
 * starts RemoteDetailSavedAdsActivity, then builds that activity from the started intent and waits
 * until the ad's details from the stub are shown. The finally block removes the row and signs out,
 * so the stub and the account manager return to their starting state whatever assertion fails.
 */
package com.oblera.scm.evrezo.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.idleUntil
import testing.shownText
import testing.texts

/** A saved ad's page: the favourites list's row opens the older ad page with the saved ad (AdsFactory's older Ad). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class RemoteDetailSavedAdsActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Same stub handle whose store gets the inserted row and the cleanup.
     */
    private val backend = BackendStub.start()

    @Test
    fun aSavedAdsRowOpensItsAdPage() {
        signInOlderApp(backend)
        // The row ties list_id 103 to account 1. The test then expects the row titled Blue sofa,
        // so 103 must be that ad in the stub's data.
        backend.store.insert("saved_ads", JsonObject().apply { addProperty("account_id", 1L); addProperty("list_id", 103L) })
        try {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/fiok/kedvencek"))
            val favourites = with(DeepLinkIntentUtils) {
                // Resolves the favourites link into the screen's intent; the !! fails the test if
                // the link maps to no destination.
                Intent().apply { setDestinationFromIntent(link) }.getDestinationFromIntent(RuntimeEnvironment.getApplication())!!
            }
            val screen = Robolectric.buildActivity(MyFavouritesActivity::class.java, favourites).setup()
            assertTrue(idleUntil(10) { texts(screen.get().window.decorView).contains("Blue sofa") })
            // The row's picture takes the tap (AdListAdapter's list_item_parent).
            var row: View = shownText(screen.get().window.decorView, "Blue sofa")!!
            // Walks up from the subject's TextView to its row container. The loop assumes the text
            // sits somewhere inside a list_item_content view.
            while (row.id != R.id.list_item_content) row = row.parent as View
            row.findViewById<View>(R.id.list_item_parent).performClick()
            // Idling the main looper lets any work posted by the click run before
            // nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idle()

            val started = shadowOf(screen.get()).nextStartedActivity
            assertEquals(RemoteDetailSavedAdsActivity::class.java.name, started.component!!.className)
            // Built from the exact started intent, so the page receives the extras the row put
            // there.
            val page = Robolectric.buildActivity(RemoteDetailSavedAdsActivity::class.java, started).setup()
            // The page is complete once view.json's answer (the seller) is shown.
            assertTrue(idleUntil(10) { page.get().findViewById<TextView>(R.id.detail_vendor_name).text.isNotEmpty() })
            // The subject is shown on the page as well as in the list, which ties the opened page
            // to the tapped row.
            assertTrue(texts(page.get().window.decorView).contains("Blue sofa"))
            page.pause().stop().destroy()
            screen.pause().stop().destroy()
        } finally {
            backend.store.remove("saved_ads") { it.get("account_id").asLong == 1L }
            // Signing out keeps this test's login from reaching later tests that expect a
            // signed-out app.
            M.getAccountManager().signOut()
        }
    }
}
