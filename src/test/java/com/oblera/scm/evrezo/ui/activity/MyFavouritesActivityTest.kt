/*
 * Checks favourites on the older pages against the backend stub: the test signs in, opens an ad
 * page with openAdPageFromList, stars the ad, and checks both the stub's saved_ads rows and the
 * favourites screen; it then unstars the ad through a confirmation dialog. The companion sets the
 * backend URL system property before any test instance exists. The Config installs the
 * MainThreadRetrofit shadow and instruments retrofit2 so that the shadow applies to the app's
 * requests. favourites() reads the stub store directly, so the assertions check what the app sent,
 * separately from what it displays.
 */
package com.oblera.scm.evrezo.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.idleUntil
import testing.texts

/** Favourites on the older pages: the ad page's star keeps the ad at the stand-in, the favourites screen lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class MyFavouritesActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            // Runs once per class, so the property is in place before the first activity of any
            // test is built.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * The store of this handle is what favourites() queries and what the finally block cleans.
     */
    private val backend = BackendStub.start()

    /**
     * Returns the list_id, as a string, of each saved_ads row with account_id 1, in store order.
     * An empty list means nothing is saved for that account.
     */
    private fun favourites(): List<String> = backend.store.find("saved_ads") { it.get("account_id").asLong == 1L }
            .map { it.get("list_id").asString }

    /**
     * Routes the link the way the app routes it: the view intent is stored as a destination on a
     * fresh Intent, then resolved against the application. The !! fails the test at once if the
     * link maps to no destination.
     */
    private fun favouritesLink(): Intent = with(DeepLinkIntentUtils) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/fiok/kedvencek"))
        Intent().apply { setDestinationFromIntent(link) }.getDestinationFromIntent(RuntimeEnvironment.getApplication())!!
    }

    @Test
    fun theStarOnTheAdPageKeepsTheAdAndTheFavouritesListIt() {
        signInOlderApp(backend)
        try {
            val page = openAdPageFromList("Blue sofa")
            val menu = page.get().findViewById<Toolbar>(R.id.include_toolbar).menu
            // Before any tap the star item carries the ab_star title, so the ad starts out
            // unsaved.
            assertEquals(page.get().getString(R.string.ab_star), menu.findItem(com.oblera.scm.evrezo.R.id.ab_star).title)
            // Taps the star as the toolbar would. The save is asynchronous, so the next line polls
            // until the stub holds exactly list_id 103.
            menu.performIdentifierAction(com.oblera.scm.evrezo.R.id.ab_star, 0)
            assertTrue(idleUntil(10) { favourites() == listOf("103") })
            val star = menu.findItem(com.oblera.scm.evrezo.R.id.ab_star)
            // The title changes to remove_favourite only after the save answer arrives, so it is
            // polled rather than read once.
            assertTrue(idleUntil(10) { star.title == page.get().getString(R.string.remove_favourite) })

            // The favourites screen as the site's favourites link opens it (the older start's link routing).
            val screen = Robolectric.buildActivity(MyFavouritesActivity::class.java, favouritesLink()).setup()
            // The screen loads its list from the stub, so the subject appears only after idling.
            assertTrue(idleUntil(10) { texts(screen.get().window.decorView).contains("Blue sofa") })
            // Torn down before the unstar so that the later favourites screen starts with a fresh
            // load.
            screen.pause().stop().destroy()

            // Unmarking asks first; yes removes it.
            menu.performIdentifierAction(com.oblera.scm.evrezo.R.id.ab_star, 0)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(idleUntil(10) { favourites().isEmpty() })
            val after = Robolectric.buildActivity(MyFavouritesActivity::class.java, favouritesLink()).setup()
            val refresh = after.get().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh)
            // Waiting for the pull-to-refresh indicator to stop makes sure the load has finished.
            // Without it, the absence check below could pass before any rows were drawn.
            assertTrue(idleUntil(10) { !refresh.isRefreshing })
            assertFalse(texts(after.get().window.decorView).contains("Blue sofa"))
            after.pause().stop().destroy()
            // The ad page is destroyed last because its menu served both star taps.
            page.pause().stop().destroy()
        } finally {
            // Runs even when an assertion fails, so no saved row for account 1 is left in the stub
            // for other tests.
            backend.store.remove("saved_ads") { it.get("account_id").asLong == 1L }
        }
    }
}
