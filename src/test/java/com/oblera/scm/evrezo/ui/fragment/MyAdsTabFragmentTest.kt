/*
 * Hosts MyAdsTabFragment in a bare FragmentActivity and checks it against ads seeded into
 * BackendStub's store for account 1. The Config shadows run the platform TabHost and send Retrofit
 * calls through MainThreadRetrofit; retrofit2 is instrumented so that shadow can apply. Each test
 * seeds its ads, signs in with signInOlderApp, builds the host with myAdsTabs, and waits with
 * idleUntil until the expected texts show. Rows are found by climbing from a shown subject to
 * ad_container_layout. Every test's finally block destroys the host, removes its seeded ads and
 * signs out, so the shared store and account start the next test clean.
 */
package com.oblera.scm.evrezo.ui.fragment

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.myads.list.ui.MyAdsViewHolder
import com.oblera.scm.evrezo.ui.activity.MyAdDetailsActivity
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.first
import testing.idleUntil
import testing.shownText
import testing.texts

/**
 * The older my-ads screen: the active and archived tabs list the signed-in user's ads from the stand-in, a row opens the
 * ad's own page, whose delete asks for a reason. No screen of the tree hosts the tabs (the drawer's own-ads item opens the
 * current MyAdsFragment2), so the test hosts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class, MyAdsTabFragmentTest.RealTabHost::class, MyAdsTabFragmentTest.RealTabSpec::class], instrumentedPackages = ["retrofit2"])
class MyAdsTabFragmentTest {

    /** The platform's own TabHost (Robolectric's shadow keeps its tabs in a list and puts no indicator in the tab row, which the screen colours). */
    @Implements(TabHost::class)
    class RealTabHost : ShadowViewGroup()

    /**
     * Overrides nothing, so TabSpec runs its platform code like RealTabHost instead of
     * Robolectric's default shadow behaviour.
     */
    @Implements(TabHost.TabSpec::class)
    class RealTabSpec


    /**
     * Set before any instance exists, so the application graph built for the first test already
     * reads the stub's URL.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * The same BackendStub.start() result the companion used; tests seed and inspect its store.
     */
    private val backend = BackendStub.start()

    /**
     * ad_id is set equal to listId, so the AD_ID and LIST_ID extras checked later both carry it.
     * status is written only when given, e.g. insertAd(9201, "Old lamp", status = "deleted") adds
     * "status": "deleted" and lands in the archive tab. Every ad belongs to account 1 and has zip
     * code 1011.
     */
    private fun insertAd(listId: Long, subject: String, status: String? = null) {
        backend.store.insert("ads", JsonParser.parseString(
            "{\"ad_id\": $listId, \"list_id\": $listId, \"subject\": \"$subject\", \"account_id\": 1, \"company_ad\": false," +
                (if (status == null) "" else " \"status\": \"$status\",") +
                " \"category\": {\"id\": 3010, \"name\": \"Furniture\"}, \"price\": {\"value\": 15000, \"label\": \"15 000 Ft\"}," +
                " \"region\": {\"value\": \"1\", \"label\": \"Budapest\"}," +
                " \"parameters\": [{\"id\": \"zipcode\", \"label\": \"Zip code\", \"value\": \"1011\"}]}").asJsonObject)
    }

    /**
     * Matches against every given id, so one call clears all ads a test seeded.
     */
    private fun removeAds(vararg listIds: Long) {
        backend.store.remove("ads") { it.get("list_id").asLong in listIds }
    }

    /**
     * commitNow attaches the fragment synchronously, so callers can look it up by TAG at once; the
     * caller owns the controller and destroys it.
     */
    private fun myAdsTabs(): ActivityController<FragmentActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyAdsTabFragment.newInstance(), MyAdsTabFragment.TAG).commitNow()
        return host
    }

    /** The row of [subject] in the shown list opens its page, as the list's adapter starts it. */
    private fun openOwnAdPage(host: FragmentActivity, subject: String): ActivityController<MyAdDetailsActivity> {
        // The !! fails the test if the subject is not shown. The loop climbs to the row container,
        // whose click the adapter handles.
        var row: View = shownText(host.window.decorView, subject)!!
        while (row.id != com.oblera.scm.evrezo.R.id.ad_container_layout) row = row.parent as View
        row.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MyAdDetailsActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MyAdDetailsActivity::class.java, started).setup()
        // The page is ready once view.json's answer has stopped the spinner.
        val wheel = page.get().findViewById<com.pnikosis.materialishprogress.ProgressWheel>(com.oblera.scm.evrezo.R.id.detail_spinner)
        // Waits up to idleUntil(10) for the spinner to stop, since the page fills its fields only
        // after that answer.
        assertTrue(idleUntil(10) { !wheel.isSpinning })
        return page
    }

    @Test
    fun theTabsListTheUsersActiveAndArchivedAdsAndARowOpensItsPage() {
        insertAd(9201, "Old lamp", status = "deleted")
        insertAd(9203, "Oak table")
        signInOlderApp(backend)
        val host = myAdsTabs()
        try {
            // The tab pages are children of MyAdsTabFragment, so they are looked up in its
            // childFragmentManager rather than the activity's.
            val pages = host.get().supportFragmentManager.findFragmentByTag(MyAdsTabFragment.TAG)!!.childFragmentManager
            // The archive page is created asynchronously; reading fragments before it exists would
            // make the first call below throw.
            assertTrue(idleUntil(10) { pages.fragments.any { it is MyArchiveAdsFragment } })
            val fragments = pages.fragments
            val active = fragments.first { it is MyAdsFragment }.requireView()
            val archive = fragments.first { it is MyArchiveAdsFragment }.requireView()
            // "Blue sofa" is an own ad already in the seed, not inserted here.
            assertTrue(idleUntil(10) { "Blue sofa" in texts(active) && "Oak table" in texts(active) && "Old lamp" in texts(archive) })
            // The deleted-status ad appears only in the archive, and the active one only in the
            // active list.
            assertFalse("Old lamp" in texts(active))
            assertFalse("Blue sofa" in texts(archive))

            // The archive tab turns the pager to its page.
            host.get().findViewById<TabHost>(android.R.id.tabhost).currentTab = 1
            // Setting the tab host's tab to 1 must turn the pager to page 1 as well.
            assertEquals(1, host.get().findViewById<androidx.viewpager.widget.ViewPager>(com.oblera.scm.evrezo.R.id.pager).currentItem)

            host.get().findViewById<TabHost>(android.R.id.tabhost).currentTab = 0
            // The row's extra services open the promotion screen on the ad.
            var row: View = shownText(active, "Oak table")!!
            while (row.id != com.oblera.scm.evrezo.R.id.ad_container_layout) row = row.parent as View
            // Clicks the row's extra-services button, not the row itself, which would open the ad
            // page instead.
            row.findViewById<View>(com.oblera.scm.evrezo.R.id.list_my_ad_tv_button).performClick()
            val promote = shadowOf(host.get()).nextStartedActivity
            assertEquals(ExtraServicesActivity::class.java.name, promote.component!!.className)
            // With 0 as the default, a missing extra fails the check instead of passing silently.
            assertEquals(9203L, promote.getLongExtra("LIST_ID", 0))

            val page = openOwnAdPage(host.get(), "Oak table")
            assertEquals("Oak table", page.get().findViewById<TextView>(com.oblera.scm.evrezo.R.id.detail_name).text.toString())
            // Edit asks the stand-in for the ad's form, then opens the edit screen on the ad.
            page.get().findViewById<View>(com.oblera.scm.evrezo.R.id.my_ad_edit_ll).performClick()
            var edit: android.content.Intent? = null
            // Polls until a started intent appears and keeps it in edit; nextStartedActivity takes
            // each intent off the queue, so it is read only this once.
            assertTrue(idleUntil(10) { shadowOf(page.get()).nextStartedActivity?.also { edit = it } != null })
            assertEquals(EditAdActivity::class.java.name, edit!!.component!!.className)
            assertEquals(9203L, edit!!.getLongExtra("AD_ID", 0))
            // The page is destroyed here; the host and the seeded ads are cleaned up in finally.
            page.pause().stop().destroy()
        } finally {
            // Runs even when an assertion fails, so the seeded rows and the sign-in never leak
            // into other tests.
            host.pause().stop().destroy()
            removeAds(9201, 9203)
            M.getAccountManager().signOut()
        }
    }

    @Test
    fun anOwnAdWithoutAZipCodeOpensWithItsRegion() {
        // The seed's own ad "Blue sofa" holds no zip code (a category without the field asks for none).
        signInOlderApp(backend)
        val host = myAdsTabs()
        try {
            assertTrue(idleUntil(10) { "Blue sofa" in texts(host.get().window.decorView) })
            val page = openOwnAdPage(host.get(), "Blue sofa")
            // With no zip code on the ad, the place field shows the region label instead.
            assertEquals("Budapest", page.get().findViewById<TextView>(com.oblera.scm.evrezo.R.id.detail_place).text.toString())
            page.pause().stop().destroy()
        } finally {
            host.pause().stop().destroy()
            M.getAccountManager().signOut()
        }
    }

    @Test
    fun deletingAnOwnAdAsksForAReasonAndTheAdLeavesTheStandIn() {
        insertAd(9202, "Old armchair")
        signInOlderApp(backend)
        val host = myAdsTabs()
        try {
            assertTrue(idleUntil(10) { "Old armchair" in texts(host.get().window.decorView) })
            val page = openOwnAdPage(host.get(), "Old armchair")

            // Declining the question keeps the ad.
            page.get().findViewById<View>(com.oblera.scm.evrezo.R.id.my_ad_delete_ll).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            // Idles the main looper so that the declined dialog has finished before the store is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(backend.store.byField("ads", "list_id", "9202"))

            // Confirmed, the stand-in's reasons are offered; the chosen one deletes the ad and closes the page.
            page.get().findViewById<View>(com.oblera.scm.evrezo.R.id.my_ad_delete_ll).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // After confirming, the reasons arrive asynchronously and show as a dialog holding a
            // ListView; the wait ends once the latest dialog has one.
            assertTrue(idleUntil(10) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { first(it, ListView::class.java) } != null })
            val list = first(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)!!
            // getView(1, null, list) builds a fresh row for position 1, so its text can be read
            // without it being on screen.
            assertEquals("Sold elsewhere", (list.adapter.getView(1, null, list).let { first(it, TextView::class.java) }!!).text.toString())
            // Clicks position 1 with id 1, the same reason whose text was just checked.
            list.performItemClick(null, 1, 1)
            assertTrue(idleUntil(10) { page.get().isFinishing })
            assertNull(backend.store.byField("ads", "list_id", "9202"))
            assertEquals(page.get().getString(R.string.success_delete_ad), ShadowToast.getTextOfLatestToast())
            page.pause().stop().destroy()
        } finally {
            host.pause().stop().destroy()
            removeAds(9202)
            M.getAccountManager().signOut()
        }
    }

    @Test
    fun aRowBoundAgainShowsNoViewCountOfTheAdItShowedBefore() {
        insertAd(9204, "Walnut shelf")
        // Only the shelf gets statistics, so only its row has a view count to show.
        backend.store.byField("ads", "list_id", "9204")!!.add("statistics", JsonParser.parseString("{\"show_total\": 5}"))
        insertAd(9205, "Pine stool")
        signInOlderApp(backend)
        val host = myAdsTabs()
        try {
            assertTrue(idleUntil(10) { texts(host.get().window.decorView).containsAll(listOf("Walnut shelf", "Pine stool")) })
            val list = host.get().supportFragmentManager.findFragmentByTag(MyAdsTabFragment.TAG)!!.childFragmentManager.fragments.first { it is MyAdsFragment }.requireView()
                .findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.my_ads_list)
            // The adapter's view-holder type is not known here; the cast lets the test call
            // onBindViewHolder directly.
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // A separate holder used only to find the positions, so binding the real row below
            // starts from a fresh view.
            val scratch = adapter.createViewHolder(list, 0) as MyAdsViewHolder
            // Binds positions 0 up to itemCount - 2 into scratch until the subject matches; first
            // throws NoSuchElementException when none does.
            fun position(subject: String) = (0 until adapter.itemCount - 1)
                .first { adapter.onBindViewHolder(scratch, it); scratch.adSubject.text.toString() == subject }
            val shelf = position("Walnut shelf")
            val stool = position("Pine stool")
            // One row view, as the list recycles it: first the shelf with its count, then the stool without one.
            val row = adapter.createViewHolder(list, 0) as MyAdsViewHolder
            adapter.onBindViewHolder(row, shelf)
            assertEquals(View.VISIBLE, row.adSeenCountView.visibility)
            adapter.onBindViewHolder(row, stool)
            assertEquals("Pine stool", row.adSubject.text.toString())
            // Without a count the view is INVISIBLE, not GONE, so the row keeps its layout.
            assertEquals(View.INVISIBLE, row.adSeenCountView.visibility)
        } finally {
            host.pause().stop().destroy()
            removeAds(9204, 9205)
            M.getAccountManager().signOut()
        }
    }
}
