/*
 * Opens D2DTrackingActivity under Robolectric with a shadow that runs Retrofit calls on the main
 * thread; the retrofit2 package is instrumented so that shadow can apply. Before opening, two
 * delivery requests are seeded in the stub's store, so the user that signInOlderApp signs in is
 * the buyer in one and the seller in the other. onList builds the intent the way a push's action
 * does and waits for the first tab to show its row. It then hands the activity to a check, and
 * always removes the seeded requests and tears the activity down afterwards. The checks switch to
 * the requests tab, refuse a request through its confirmation dialog, or open a row's ad page.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.model.ViewApiResponseModel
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.idleUntil
import testing.shownText

/** The older delivery tracking list (a push's "d2d_tracking" screen): the signed-in user's orders and the requests on their ads. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class D2DTrackingActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every hash given here starts with "t-", which is what the cleanup in onList matches on.
     */
    private fun request(hash: String, listId: Int, buyer: Int, seller: Int) = backend.store.insert("d2d_requests", JsonObject().apply {
        addProperty("list_id", listId.toString()); addProperty("buyer_id", buyer); addProperty("seller_id", seller)
        addProperty("status", "requested"); addProperty("d2d_provider", "gls"); addProperty("hash", hash)
    })

    /** Opens the list as a push's "d2d_tracking" action does, runs [check] on it, then closes it and drops the requests made here. */
    private fun onList(check: (android.app.Activity, View) -> Unit) {
        // The order placed on ad 104, shown on the first tab.
        request("t-order", 104, buyer = 1, seller = 2)
        // The request on the user's own ad 103, shown on the second tab.
        request("t-request", 103, buyer = 2, seller = 1)
        signInOlderApp(backend)
        // getDestinationFromIntent turns the bare "action" extra into the intent the app routes
        // that action to, and the test starts whatever that yields.
        val intent = with(DeepLinkIntentUtils) { Intent().putExtra("action", "d2d_tracking").getDestinationFromIntent(app) }
        val controller = Robolectric.buildActivity(D2DTrackingActivity::class.java, intent).setup()
        try {
            val root = controller.get().window.decorView
            // "Green tent" is the row for ad 104's order, so its text on screen means the first
            // tab has loaded.
            assertTrue(idleUntil(10) { shownText(root, "Green tent") != null })
            check(controller.get(), root)
        } finally {
            // Matches the prefix, so both seeded requests are removed even if a check failed
            // partway.
            backend.store.remove("d2d_requests") { it.get("hash").asString.startsWith("t-") }
            controller.pause().stop().destroy()
        }
    }

    private fun showRequests(root: View) {
        // Tab index 1 lists requests on the user's ads, and "Blue sofa" is ad 103's row.
        root.findViewById<TabLayout>(R.id.d2d_tracking_tabs).getTabAt(1)!!.select()
        assertTrue(idleUntil(10) { shownText(root, "Blue sofa") != null })
    }

    /**
     * Clicks refuse, then confirms through the dialog's positive button; the request is only sent
     * after that confirmation.
     */
    private fun refuseRequest(root: View) {
        root.findViewById<View>(R.id.d2d_tracking_refuse).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun ordersAndRequestsAreListedAndARefusedRequestIsGone() = onList { _, root ->
        showRequests(root)
        refuseRequest(root)
        // Once the request is refused the tab shows its empty-list text, and the stub's record
        // reads "refused".
        assertTrue(idleUntil(10) { shownText(root, app.getString(R.string.d2d_tracking_empty_list_sell)) != null })
        assertEquals("refused", backend.store.byField("d2d_requests", "hash", "t-request").get("status").asString)
    }

    @Test
    fun aRequestNoLongerWaitingIsNotRefusedAndStaysListed() = onList { _, root ->
        showRequests(root)
        // The buyer's request was settled elsewhere after the list loaded.
        backend.store.byField("d2d_requests", "hash", "t-request").addProperty("status", "accepted")
        // The refusal is sent after the status change, so the stub turns it down and the app shows
        // the stub's message.
        refuseRequest(root)
        assertTrue(idleUntil(10) { ShadowToast.getTextOfLatestToast() == "No delivery request waits on this ad." })
        // The row stays because the refusal failed.
        assertTrue(shownText(root, "Blue sofa") != null)
    }

    @Test
    fun aRowOpensItsAdsPage() = onList { activity, root ->
        testing.tap(root, "Green tent")
        // The tap starts the ad page directly, so the next started intent is that page.
        val adView = shadowOf(activity).nextStartedActivity
        assertEquals(TrackingAdviewActivity::class.java.name, adView.component!!.className)
        // The ad travels as a parcelable ViewApiResponseModel inside a bundle extra, and its list
        // id 104 matches the tapped order.
        val ad = adView.getBundleExtra("EXTRAS_ARGUMENTS")!!.getParcelable<ViewApiResponseModel>("AD_CONTENT")!!
        assertEquals(104L, ad.listId)
        // The page is built from that same intent to show that it renders the ad.
        val page = Robolectric.buildActivity(TrackingAdviewActivity::class.java, adView).setup()
        try {
            assertTrue(idleUntil(10) { shownText(page.get().window.decorView, "Green tent") != null })
        } finally {
            page.pause().stop().destroy()
        }
    }
}
