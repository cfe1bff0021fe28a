/*
 * Exercises the older list screens against BackendStub's server by building each activity from the
 * intent its predecessor started, then waiting on the main looper with idleUntil until the list
 * managers or visible texts show the expected ads. MainThreadRetrofit and the instrumented
 * retrofit2 package are configured for every test in the class. Every controller the tests build
 * goes into opened, and @After closes them in reverse order. It then clears the cached search,
 * since the lists start from it. Rows are compared by their ads' subjects, sorted, so the order
 * the backend returns them in does not matter.
 */
package com.oblera.scm.evrezo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.base.model.SavedSearchModel
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment
import com.oblera.scm.evrezo.ui.fragment.AdListFragment
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.backend.signInOlderApp
import testing.MainThreadRetrofit
import testing.all
import testing.idleUntil
import testing.texts

/**
 * The older filtered lists: a saved search from the favourites opens FilteredRemoteListActivity on that search (its rows
 * the saved search's ad page, RemoteDetailSavedSearchResultActivity), the
 * older ad page's seller link opens VendorRemoteListActivity on the seller's ads, whose rows open their ad pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FilteredAndVendorListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            // Set before the first test, so each list's requests go to BackendStub's server.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()
    /**
     * Each controller a test builds is added here so closeAndForgetTheSearch can pause, stop and
     * destroy it even after a failed assertion.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeAndForgetTheSearch() {
        // Reversing closes the most recently opened screen first, for example the ad page before
        // the list that opened it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Writing null to ObjectCacheUtil drops the cached search, so the next test's lists do not
        // start from this one's.
        ObjectCacheUtil.get().write(null)
    }

    /**
     * Subjects are sorted so the comparison holds whatever order the manager's list is in.
     */
    private fun listed(manager: Any) = (manager as com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager).list
            .map { (it as Ad).subject }.sorted()

    /** A saved search runs again in its list, whose row opens the saved search's ad page; then it is deleted from the favourites and the stand-in. */
    @Test
    fun aSavedSearchOpensTheListOfItsAds() {
        signInOlderApp(backend)
        // The saved search is written straight into the backend's store, so the favourites screen
        // must fetch it from the server to show it.
        backend.store.insert("saved_searches", JsonParser.parseString(
            """{"account_id": 1, "query_id": 900, "query_name": "Vehicles", "query_string": "&cg=2000&sp=0",
               "mail_period_type": 0}""").asJsonObject)
        try {
            val favourites = Robolectric.buildActivity(MyFavouritesActivity::class.java,
                    IntentsCreator.createMyFavouritesActivity(RuntimeEnvironment.getApplication())).setup().also { opened += it }
            assertTrue(idleUntil(10) { texts(favourites.get().window.decorView).contains("Vehicles") })
            // The row is the parent of the TextView showing the saved search's name; its delete
            // button is looked up in the same row at the end.
            val row = all(favourites.get().window.decorView, TextView::class.java).first { it.text == "Vehicles" }.parent as View
            row.performClick()

            val started = shadowOf(favourites.get()).nextStartedActivity
            assertEquals(FilteredRemoteListActivity::class.java.name, started.component!!.className)
            Robolectric.buildActivity(FilteredRemoteListActivity::class.java, started).setup().also { opened += it }
            // The filtered list's results are read from the main list manager, which receives the
            // saved query's two matching ads.
            assertTrue(idleUntil(10) { listed(M.getMainAdListManager()) == listOf("Red city bike", "Red hatchback") })

            val list = opened.last().get() as FilteredRemoteListActivity
            // The row position is taken from the manager the activity uses, so it matches the
            // adapter's order rather than the sorted subjects.
            val manager = M.getActiveFilteredAdListManager(list)
            val bar = list.supportFragmentManager.findFragmentByTag(ActionBarFragment.TAG)!!
            // The ad list lives under the action bar fragment's child fragment manager, tagged
            // VISIBLE_FRAGMENT.
            val rows = (bar.childFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") as AdListFragment).listView
            // performItemClick needs laid-out rows, so the test waits for the first one.
            assertTrue(idleUntil(10) { rows.childCount > 0 })
            val position = manager.list.indexOfFirst { (it as Ad).subject == "Red hatchback" }
            // The view, position and id are passed as a real tap on that row would pass them.
            rows.performItemClick(rows.adapter.getView(position, null, rows), position, rows.adapter.getItemId(position))
            val adPage = shadowOf(list).nextStartedActivity
            assertEquals(RemoteDetailSavedSearchResultActivity::class.java.name, adPage.component!!.className)
            val page = Robolectric.buildActivity(RemoteDetailSavedSearchResultActivity::class.java, adPage).setup().also { opened += it }
            assertTrue(idleUntil(10) { texts(page.get().window.decorView).contains("Red hatchback") })

            row.findViewById<View>(com.oblera.scm.evrezo.R.id.saved_search_delete).performClick()
            // Both conditions must hold: the backend no longer stores query 900 and the favourites
            // screen no longer shows its name.
            assertTrue(idleUntil(10) { backend.store.find("saved_searches") { it.get("query_id").asLong == 900L }.isEmpty()
                && !texts(favourites.get().window.decorView).contains("Vehicles") })
        } finally {
            // This runs even when an assertion fails, so the row never reaches another test; after
            // a successful delete it matches nothing.
            backend.store.remove("saved_searches") { it.get("query_id").asLong == 900L }
        }
    }

    /** A saved search for a percentage ("50%", saved encoded) runs with its percent sign, every time the list asks. */
    @Test
    fun aSavedSearchForAPercentageKeepsItsPercentSign() {
        // "50%25" is the URL-encoded form of "50%", as the saved search stores it.
        val arguments = Bundle().apply { putString(SavedSearchModel.QUERY_STRING, "cg=2000&q=50%25") }
        val intent = Intent(RuntimeEnvironment.getApplication(), FilteredRemoteListActivity::class.java)
                .putExtra("EXTRAS_ARGUMENTS", arguments)
        val manager = M.getMainAdListManager()
        try {
            Robolectric.buildActivity(FilteredRemoteListActivity::class.java, intent).setup().also { opened += it }
            // The stand-in has no ad with a percent sign: the first page comes back empty and complete.
            assertTrue(idleUntil(10) { manager.state == 4 })
            // The parameter map holds the decoded "50%", not the encoded "50%25".
            assertEquals(listOf("50%", "50%"), listOf(manager.searchParameters.parameterMap["q"], manager.searchParameters.parameterMap["q"]))
        } finally {
            // The main manager is shared, so its search is reset to the defaults for the tests
            // that follow.
            manager.setDefaultSearchParameters()
        }
    }

    @Test
    fun theSellersLinkListsTheSellersAdsAndARowOpensItsAdPage() {
        val page = openAdPageFromList("Red city bike").also { opened += it }
        // The seller link on the older ad page starts the seller's list.
        page.get().findViewById<View>(com.oblera.scm.evrezo.R.id.detail_vendor_afsu_link).performClick()

        val started = shadowOf(page.get()).nextStartedActivity
        assertEquals(VendorRemoteListActivity::class.java.name, started.component!!.className)
        val vendor = Robolectric.buildActivity(VendorRemoteListActivity::class.java, started).setup().also { opened += it }
        // The seller list has its own manager, separate from the main one, and the assertions read
        // that one.
        val manager = M.getVendorFilteredAdListManager(vendor.get())
        assertTrue(idleUntil(10) { listed(manager) == listOf("Green tent", "Red city bike", "Red hatchback") })
        // The activity's title is the seller's name as the backend holds it.
        assertEquals("Bela Nagy", vendor.get().title)

        // A row's tap (AdListFragment): the seller list's own ad page, on the row's ad.
        val bar = vendor.get().supportFragmentManager.findFragmentByTag(ActionBarFragment.TAG)!!
        val rows = (bar.childFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") as AdListFragment).listView
        assertTrue(idleUntil(10) { rows.childCount > 0 })
        val position = manager.list.indexOfFirst { (it as Ad).subject == "Green tent" }
        rows.performItemClick(rows.adapter.getView(position, null, rows), position, rows.adapter.getItemId(position))
        val adPage = shadowOf(vendor.get()).nextStartedActivity
        // A row in the seller list opens the seller list's own ad page class, not the one the
        // filtered list opens.
        assertEquals(RemoteDetailVendorSearchResultActivity::class.java.name, adPage.component!!.className)
        val shown = Robolectric.buildActivity(RemoteDetailVendorSearchResultActivity::class.java, adPage).setup().also { opened += it }
        assertTrue(idleUntil(10) { texts(shown.get().window.decorView).contains("Green tent") })
    }

    @Test
    fun theSellersListKeepsASearchOfItsOwnBesideTheMainList() {
        // Both lists start from the cached search; the main one is narrowed in place, as the filter screen does.
        val main = M.getMainAdListManager()
        // The main list's search is narrowed in place and reloaded, as the filter screen would do
        // it.
        main.searchParameters.textSearch = "Red"
        main.startLoading()
        assertTrue(idleUntil(10) { listed(main) == listOf("Red city bike", "Red hatchback") })
        // The activity is only built, never set up; it serves as the context for the pager intent,
        // which gets the row's index in the main list.
        val intent = IntentsCreator.createAdPagerIntent(Robolectric.buildActivity(RemoteListActivity::class.java).get(),
                main.list.indexOfFirst { it.subject == "Red city bike" })
        val page = Robolectric.buildActivity(RemoteDetailSearchResultActivity::class.java, intent).setup().also { opened += it }
        // The test waits until the ad page shows the seller's name before tapping the seller link.
        assertTrue(idleUntil(10) { page.get().findViewById<TextView>(R.id.detail_vendor_name).text.isNotEmpty() })
        page.get().findViewById<View>(com.oblera.scm.evrezo.R.id.detail_vendor_afsu_link).performClick()
        val vendor = Robolectric.buildActivity(VendorRemoteListActivity::class.java, shadowOf(page.get()).nextStartedActivity)
                .setup().also { opened += it }
        assertTrue(idleUntil(10) { listed(M.getVendorFilteredAdListManager(vendor.get())) == listOf("Green tent", "Red city bike", "Red hatchback") })

        // The seller link reset only the seller list's search: the main list loads its own again.
        assertEquals("Red", main.searchParameters.textSearch)
        // The seller filter did not leak into the main search.
        assertEquals(null, main.searchParameters.getParameter("account_list_id"))
        main.clear()
        // After clear the main list reloads from its own search, which still holds "Red", so the
        // same two ads come back.
        assertTrue(idleUntil(10) { listed(main) == listOf("Red city bike", "Red hatchback") })
    }
}
