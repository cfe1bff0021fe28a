/*
 * Opens the drawer's own-ads screen in MainActivity and checks what it lists from the backend
 * stub's store for the signed-in user. myAds builds that screen afresh each time it is called. The
 * deletion test seeds its own ad and seller link, works through the ad page's manage menu,
 * confirmation dialog and reason activity, then checks that both the store and a newly built list
 * no longer hold the ad. The view-count test first opens an ad's page so the backend records
 * statistics for it, then matches the count shown in the list row. An @After step clears those
 * statistics so each test starts without them.
 */
package app.ad.extras

import addetail.AdDetailNavigator
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity
import org.robolectric.shadows.ShadowDialog
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import navigation.DrawerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.backend.signInApp
import testing.idleUntil
import testing.texts
import testing.settle
import testing.advanceClock
import testing.tap

/** The drawer's own-ads item lists the signed-in user's ads from the backend stand-in, page by status. */
@RunWith(RobolectricTestRunner::class)
class MyAdsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /** The view counts a test's page visits left in the stand-in go. */
    @After
    fun forgetViewCounts() {
        // Opening ad 103's page adds a statistics object to its record. Removing it after every
        // test means the view-count test's has("statistics") wait sees only its own visit. The
        // safe call skips ads missing from the store.
        BackendStub.start().store.byField("ads", "list_id", "103")?.remove("statistics")
    }

    /**
     * setup() runs the activity through create, start and resume, so the fragment begins loading
     * the list straight away.
     */
    private fun myAds() = Robolectric.buildActivity(
        MainActivity::class.java,
        DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_own_ads),
    ).setup().get()

    @Test
    fun anOwnAdDeletedWithAReasonLeavesMyAdsAndTheListings() {
        val store = BackendStub.start().store
        store.insert("ads", JsonParser.parseString(
            "{\"ad_id\": 9101, \"list_id\": 9101, \"subject\": \"Old armchair\", \"category\": {\"id\": 3010, \"name\": \"Furniture\"}," +
                " \"price\": {\"value\": 15000, \"label\": \"15 000 Ft\"}, \"region\": {\"value\": \"1\", \"label\": \"Budapest\"}}").asJsonObject)
        // The seller link ties the seeded ad to account 1, and that link is what places it among
        // the signed-in user's ads, as the next check shows.
        store.insert("adSellers", JsonParser.parseString("{\"list_id\": 9101, \"account_id\": 1}").asJsonObject)
        try {
            signInApp()
            val list = myAds()
            settle { "Old armchair" in texts(list.window.decorView) }
            assertTrue(texts(list.window.decorView).toString(), "Old armchair" in texts(list.window.decorView))

            // The own ad's page offers managing it: delete, confirmed, asks for a reason.
            val page = Robolectric.buildActivity(AdDetailActivity::class.java,
                AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 9101L)).setup().get()
            // The manage view is waited for before its button is used, because it is shown only
            // after the page has loaded the ad.
            settle { page.binding.manageAdView.isShown }
            page.binding.manageAdView.findViewById<View>(R.id.manageAdButton)!!.performClick()
            settle { page.getString(R.string.delete) in ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty() }
            tap(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.delete))
            // Choosing delete opens a second, confirming dialog, and button1 is its positive
            // button.
            settle { ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.button1) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
            // Idling runs the confirmation's work up to the point where the reason activity is
            // started for result.
            shadowOf(Looper.getMainLooper()).idle()
            val asked = shadowOf(page).nextStartedActivityForResult
            val reasons = Robolectric.buildActivity(DeleteReasonActivity::class.java, asked.intent).setup().get()
            settle { "Sold elsewhere" in texts(reasons.window.decorView) }
            tap(reasons.window.decorView, "Sold elsewhere")
            // Tapping a reason finishes the reason activity at once. Its result code and intent
            // are then handed back to the ad page, which completes the deletion and finishes.
            assertTrue(reasons.isFinishing)
            shadowOf(page).receiveResult(asked.intent, shadowOf(reasons).resultCode, shadowOf(reasons).resultIntent)
            settle { page.isFinishing }

            assertTrue(page.isFinishing)
            // The stand-in no longer holds the ad, so no listing shows it.
            assertNull(store.byField("ads", "list_id", "9101"))
            val after = myAds()
            // The other ad appearing shows the new list has loaded. Without this wait, the absence
            // check could pass on a list that was still empty.
            settle { "Blue sofa" in texts(after.window.decorView) }
            assertFalse(texts(after.window.decorView).toString(), "Old armchair" in texts(after.window.decorView))
        } finally {
            // Cleanup runs even on failure and removes the seeded ad and its seller link, should
            // the deletion not have happened.
            store.remove("ads") { it.get("list_id").asLong == 9101L }
            store.remove("adSellers") { it.get("list_id").asLong == 9101L }
        }
    }

    @Test
    fun drawerListsTheSignedInUsersActiveAdsWithTheirViewCounts() {
        signInApp()
        // The stand-in counts a view of the ad's page.
        val store = BackendStub.start().store
        val page = Robolectric.buildActivity(AdDetailActivity::class.java,
            AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 103L)).setup()
        // The backend records the page view asynchronously. The test waits for the statistics
        // object before destroying the page.
        assertTrue(idleUntil(10) { store.byField("ads", "list_id", "103")!!.has("statistics") })
        page.pause().stop().destroy()
        val intent = DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_own_ads)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // advanceClock is passed as idleUntil's step function, used between checks while waiting
        // for the list.
        idleUntil(10, advanceClock) { "Blue sofa" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Blue sofa" in shown)
        val views = store.byField("ads", "list_id", "103")!!.getAsJsonObject("statistics").get("show_total").asInt
        // The title's parent is the list row, and the row's views field must show show_total as
        // text. For example, a show_total of 1 must appear as "1".
        val titles = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Blue sofa", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals("$views", (titles.first().parent as View).findViewById<TextView>(R.id.list_my_ad_views).text.toString())
        // Another seller's ads stay out of the list.
        assertFalse(shown.toString(), "Red city bike" in shown)
    }

    @Test
    fun theScreenIsTitledMyAds() {
        signInApp()
        val activity = myAds()
        // The action-bar title is set after setup, so the test waits for it.
        settle { activity.supportActionBar?.title == activity.getString(R.string.drawer_menu_own_ads) }

        assertEquals(activity.getString(R.string.drawer_menu_own_ads), activity.supportActionBar?.title)
    }
}
