/*
 * Drives the ad detail activity under Robolectric against a backend stub whose base URL is put in
 * a system property once per class. Each test goes through open, which queues the page's
 * main-thread Rx work and runs it until a condition on the page holds, then asserts on shown
 * texts, started intents, views, banner requests or the finishing state. Every controller open
 * creates is torn down after the test. Tests that add ads to the stub's store remove them again in
 * a finally block, so other tests see the store unchanged.
 */
package com.oblera.scm.evrezo.ui.ad.adview.view

import addetail.AdDetailNavigator
import app.links.Price
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.view.VendorListingActivity
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.texts
import testing.idleUntil
import testing.runningHeld

/** The ad page, opened as the lists open it, in the Hilt application against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdDetailActivityTest {

    companion object {
        // The application builds the graph's base URLs before a test method runs.
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Later calls of BackendStub.start() in the tests read the log and store of the server
            // that serves the page, and the assertions rely on that.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Filled by open and by nothing else, so close also tears down pages whose test failed
     * halfway.
     */
    private val opened = mutableListOf<ActivityController<AdDetailActivity>>()

    @After
    fun close() {
        // Pause, stop, destroy is the lifecycle order a finishing activity goes through; recreate
        // in the price sheet test returns the same controller, so that page is closed once too.
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Builds the intent the lists build for listId, starts the activity and repeats the held work
     * until done returns true or the limit of 10 passes. The result of idleUntil is not checked
     * here; each caller's own assertions show whether the page arrived.
     */
    private fun open(listId: Long, done: (AdDetailActivity) -> Boolean): AdDetailActivity {
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), listId)
        // The ad arrives on Rx's IO threads and is shown on the main thread. The stand-in can answer before the page's
        // first layout pass attaches its views (a device's network never does), so the answers wait until then.
        val answers = LinkedBlockingQueue<Runnable>()
        // Every task Rx schedules on the main thread now lands in answers instead of the looper,
        // and runningHeld(answers) is the step idleUntil repeats between checks.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from(answers::add) }
        try {
            val activity = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().also { opened += it }.get()
            idleUntil(10, runningHeld(answers)) { done(activity) }
            return activity
        } finally {
            // Restores Rx's default main-thread scheduler whether or not the page came up, so
            // later opens and tests do not post into a queue nobody drains.
            RxAndroidPlugins.reset()
        }
    }

    @Test
    fun loadsTheAdByItsListId() {
        // The page is complete once the ad, its parameters, the seller and the similar ads have arrived.
        val expected = listOf("Red city bike", "45 000", "Light city bike, new tyres. Call Reveal phone.", "Condition", "used", "Bela Nagy", "Similar ads", "Red hatchback")
        // Waiting for all eight texts at once covers the ad, its parameters, the seller and the
        // similar ads, which arrive separately.
        val activity = open(101L) { texts(it.window.decorView).containsAll(expected) }

        val shown = texts(activity.window.decorView)
        for (text in expected) {
            // The message names the missing text and everything shown, so a failure says what the
            // page held.
            assertTrue(text + " in " + shown, text in shown)
        }
        // The footer text is the formatted resource with 101 filled in, the same number the intent
        // carried.
        assertEquals(activity.getString(R.string.ad_detail_ad_id, 101L), (activity.binding.footer.adIdText as MaterialTextView).text.toString())
        assertFalse(activity.isFinishing)
        // The stub's request log shows that the page fetched the ad by its list id.
        assertTrue(BackendStub.start().log().contains("GET /classified/classified/101"))
    }

    @Test
    fun aSimilarAdOpensItsOwnPage() {
        val activity = open(101L) { "Red hatchback" in texts(it.window.decorView) }

        // The tap looks the view up by its text, so it depends on the similar ad having arrived,
        // which the wait above made sure of.
        testing.tap(activity.window.decorView, "Red hatchback")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AdDetailActivity::class.java.name, started.component!!.className)
        // A default of 0 makes a missing LIST_ID extra fail the comparison with 102 instead of
        // passing silently.
        assertEquals(102L, started.getLongExtra("LIST_ID", 0L))
    }

    @Test
    fun theSellersBoxLinksToTheSellersAds() {
        val activity = open(101L) { "Bela Nagy" in texts(it.window.decorView) }

        testing.tap(activity.window.decorView, activity.getString(R.string.seller_further_ads))
        assertEquals(VendorListingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFlatWithoutASizeShowsNoPricePerSquareMetre() {
        val store = BackendStub.start().store
        val flat = com.google.gson.JsonParser.parseString(
            """{"ad_id": 5, "list_id": 105, "subject": "Sunny flat", "category": {"id": 1010, "name": "Flats"},
               "price": {"value": 30000000, "label": "30 000 000 Ft"}, "region": {"value": "1", "label": "Budapest"}}"""
        ).asJsonObject
        // The add is made while holding the store's monitor, so it does not interleave with other
        // code that locks the store.
        synchronized(store) { store.collection("ads").add(flat) }
        try {
            val activity = open(105L) { "Sunny flat" in texts(it.window.decorView) }
            assertEquals(View.GONE, activity.binding.infoView.binding.pricePerSize.visibility)
        } finally {
            // Removal by identity takes out only this object, even if another stored ad is equal
            // to it.
            store.remove("ads") { it === flat }
        }
    }

    @Test
    fun aTitleWithTheEuroSignShowsItAsWritten() {
        val store = BackendStub.start().store
        val bell = com.google.gson.JsonParser.parseString(
            """{"ad_id": 6, "list_id": 106, "subject": "Bike bell, 5 €", "category": {"id": 2010, "name": "Bicycles"},
               "price": {"value": 2000, "label": "2 000 Ft"}, "region": {"value": "1", "label": "Budapest"}}"""
        ).asJsonObject
        synchronized(store) { store.collection("ads").add(bell) }
        try {
            // Waiting for any text that starts with the title's first words ends the wait even if
            // the sign were shown differently, so the assertion below reports what was shown
            // instead of the wait running out.
            val activity = open(106L) { a -> texts(a.window.decorView).any { it.startsWith("Bike bell") } }
            val shown = texts(activity.window.decorView)
            assertTrue(shown.toString(), "Bike bell, 5 €" in shown)
        } finally {
            store.remove("ads") { it === bell }
        }
    }

    @Test
    fun thePriceSheetShowsItsTextsAgainWhenThePageIsMadeAgain() {
        val activity = open(101L) { "Red city bike" in texts(it.window.decorView) }
        // The price's info icon as the price binder sets it for an ad bought with delivery and its buyer protection fee.
        activity.binding.infoView.setPriceInfoViewOnClickListener(Price("45 000 Ft", 45000), Price("990 Ft", 990))
        activity.binding.infoView.binding.priceInfoIcon.performClick()
        // Lets the click's fragment transaction commit so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the activity as a parameter because after the rotation the sheet has to be found
        // in the new activity's fragment manager.
        val sheet = { a: AdDetailActivity -> texts((a.supportFragmentManager.findFragmentByTag("PriceInfoBottomSheet") as DialogFragment).requireView()) }
        val shown = sheet(activity)
        assertTrue(shown.toString(), activity.getString(R.string.price_info_item_price, "45 000 Ft") in shown)
        // A rotation makes the page, and the sheet it shows, again.
        val again = opened.last().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Compares the whole list of texts, so their order and count must also survive the
        // rotation.
        assertEquals(shown, sheet(again))
    }

    /** The Google ad view a banner slot holds once attached. */
    private fun slotOf(banner: View): AdManagerAdView? =
        if (banner is AdManagerAdView) banner else (banner as? ViewGroup)?.children?.firstNotNullOfOrNull { slotOf(it) }

    @Test
    fun bannerSlotsAskForTheirUnitsWithTheAdsTargeting() {
        // Maps both banner containers to their ad view's request; an entry stays null until the
        // slot is attached and has asked for an ad.
        val asked = { a: AdDetailActivity -> listOf(a.binding.adSectionView, a.binding.adInfoView).map { slotOf(it)?.request } }
        // The wait ends only when both slots have made a request, so the targeting checked below
        // is the one actually sent.
        val activity = open(101L) { a -> asked(a).all { it != null } }

        val upper = slotOf(activity.binding.adSectionView)!!
        val lower = slotOf(activity.binding.adInfoView)!!
        assertEquals(activity.getString(R.string.ad_manager_ad_unit_id_detail_upper), upper.adUnitId)
        assertEquals(activity.getString(R.string.ad_manager_ad_unit_id_detail_lower), lower.adUnitId)
        // The ad's category path, title and price bucket target both slots.
        for (slot in listOf(upper, lower)) {
            val targeting = slot.request!!.customTargeting
            // The category targeting is the comma-joined path of category ids, in the order given
            // here.
            assertEquals("2000,2010", targeting.getString("category"))
            assertEquals("Red city bike", targeting.getString("title"))
            assertEquals("10Kx50K", targeting.getString("price"))
        }
    }

    @Test
    fun unknownAdTellsToRetryAndCloses() {
        // An id the stub has no ad for makes the page finish, so finishing is the only thing to
        // wait for.
        val activity = open(999L) { it.isFinishing }

        assertTrue(activity.isFinishing)
        // The user is told through a toast, and the latest toast must carry the retry text.
        assertEquals(activity.getString(R.string.re_try_detail), ShadowToast.getTextOfLatestToast())
    }
}
