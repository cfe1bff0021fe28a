/*
 * Exercises the older ad list end to end against one BackendStub held in the companion, so the URL
 * property and every store edit use the same instance. Most tests start SplashActivity with a
 * filtered_list push intent, take the RemoteListActivity intent it starts, and build that. Each
 * controller goes into opened; the After hook destroys them and writes null to ObjectCacheUtil,
 * which holds the last search the lists start from. Tests that add or drop ads or tiles restore
 * the store in finally. Counts, order and search parameters are read from M's main list manager
 * rather than from the views.
 */
package com.oblera.scm.evrezo.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment
import com.oblera.scm.evrezo.ui.fragment.AdListFragment
import com.oblera.scm.evrezo.ui.fragment.FilterFragment
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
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
import stubs.backend.BackendStub
import testing.advanceClock
import testing.all
import testing.idleUntil
import testing.texts

/**
 * The older list: the splash screen, started as a pushed search opens it, opens RemoteListActivity on the
 * search's category and filters, which lists the stand-in's ads; the region screen picks the search's region.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteListActivityTest {

    companion object {
        /**
         * Created at class load, so its base URL is ready when the BeforeClass method sets the
         * property.
         */
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * Every controller a test builds for later teardown; openListFromSplash adds the list it
     * builds, while the splash itself is destroyed on the spot.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeAndForgetTheSearch() {
        // Pauses, stops and destroys each controller, then clears the cached search so the next
        // test's list does not start from this test's filters.
        opened.forEach { it.pause().stop().destroy() }
        // The process's last search (the lists start from it).
        ObjectCacheUtil.get().write(null)
    }

    /** The splash screen started by a pushed search (its "filtered_list" action), then the list it opens. */
    private fun openListFromSplash(vararg extras: Pair<String, String>): RemoteListActivity {
        // The splash routes to the list only for the filtered_list action. The extras follow as
        // string pairs, as a push carries them.
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("action", "filtered_list")
        extras.forEach { (key, value) -> push.putExtra(key, value) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup()
        var list: Intent? = null
        // Polls until the splash has started something. nextStartedActivity consumes the intent,
        // so it is kept in list for the checks below.
        assertTrue(idleUntil(10) { list = shadowOf(splash.get()).nextStartedActivity; list != null })
        // The splash finishes itself once it hands off to the list.
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        assertEquals(RemoteListActivity::class.java.name, list!!.component!!.className)
        // Built from the splash's intent so the list carries the splash's category and filters.
        return Robolectric.buildActivity(RemoteListActivity::class.java, list).setup().also { opened += it }.get()
    }

    private fun listView(activity: RemoteListActivity): ListView {
        // The ad list sits in ActionBarFragment's child fragment manager.
        val bar = activity.supportFragmentManager.findFragmentByTag(ActionBarFragment.TAG)!!
        // The cast fails whenever another fragment holds the VISIBLE_FRAGMENT tag there.
        return (bar.childFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") as AdListFragment).listView
    }

    /**
     * Subjects of the manager's loaded entries in order. Reading the manager instead of the rows
     * makes the result independent of what is scrolled into view.
     */
    private fun listed() = M.getMainAdListManager().list.map { (it as Ad).subject }

    @Test
    fun theSplashOpensACategorysAdsAndTheListLoadsMoreAsItScrolls() {
        // 23 bicycles with list_id 9001 to 9023 and price 1000·n. Together with the stub's two
        // vehicle ads they make 25 for category 2000.
        val added = (1..23).map { n ->
            JsonParser.parseString("""{"list_id": ${9000 + n}, "subject": "Bike $n", "category": {"id": 2010, "name": "Bicycles"},
                "price": {"value": ${1000 * n}, "label": "$n 000 Ft"}, "region": {"value": "1", "label": "Budapest"}}""").asJsonObject
        }
        // Inserted before the splash starts, so the first page request already sees them.
        added.forEach { backend.store.insert("ads", it) }
        try {
            val activity = openListFromSplash("action_category_id" to "2000")
            // A page is 20 ads, newest first: the vehicles' 25 ads do not fit on it.
            assertTrue(idleUntil(10) { M.getMainAdListManager().count == 20 })
            // Bike 23, the last inserted, heads the first page.
            assertEquals("Bike 23", listed().first())
            // The row appears in the views later than in the manager; advanceClock between polls
            // lets delayed UI work run.
            assertTrue(texts(activity.window.decorView).toString(), idleUntil(10, advanceClock) { texts(activity.window.decorView).contains("Bike 23") })

            val list = listView(activity)
            // Scrolled down a screen at a time, the list asks for the rows it comes to.
            assertTrue(idleUntil(10, { list.scrollListBy(list.height); advanceClock() }) {
                M.getMainAdListManager().count == 25 })
            // The oldest three come last: Bike 1, then the two ads already in the stub.
            assertEquals(listOf("Bike 1", "Red hatchback", "Red city bike"), listed().takeLast(3))
        } finally {
            // Matches by JsonObject equality, so only the inserted objects go and the stub's own
            // ads stay.
            backend.store.remove("ads") { it in added }
        }
    }

    @Test
    fun aSearchFromTheListsFilterScreenShowsTheListZonesBannerInItsSeventhRow() {
        // Eight tents, list_id 9101 to 9108, in category 4010.
        val added = (1..8).map { n ->
            JsonParser.parseString("""{"list_id": ${9100 + n}, "subject": "Tent $n", "category": {"id": 4010, "name": "Camping"},
                "price": {"value": ${1000 * n}, "label": "$n 000 Ft"}, "region": {"value": "1", "label": "Budapest"}}""").asJsonObject
        }
        added.forEach { backend.store.insert("ads", it) }
        try {
            val activity = openListFromSplash("action_category_id" to "4010")
            // The eight tents plus the stub's Green tent make 9.
            assertTrue(idleUntil(10) { M.getMainAdListManager().count == 9 })
            // Marks the log length, so only requests made after this point are checked.
            val before = backend.log().size
            // The filter screen's search, on the list screen that marked its manager ready.
            activity.onBackPressed()
            // Back press puts the FilterFragment in the activity's VISIBLE_FRAGMENT slot, so the
            // filter's search runs over this list screen.
            assertTrue(idleUntil(10, advanceClock) { activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") is FilterFragment })
            activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")!!.requireView()
                .findViewById<View>(com.oblera.scm.evrezo.R.id.filter_button_ok_ll).performClick()
            // Ten entries now: the nine ads plus one banner entry.
            assertTrue(idleUntil(10, advanceClock) { M.getMainAdListManager().count == 10 })
            // The banner's request is a POST /adverticum/ia made during the filter search.
            assertTrue(backend.log().drop(before).contains("POST /adverticum/ia"))
            // Index 6 is the seventh row; a banner entry has no subject.
            val banner = M.getMainAdListManager().list[6]
            assertEquals(null, banner.subject)
            // Tent 8 and Tent 7, the newest, still lead, so the banner sits among the ads without
            // pushing out the head of the list.
            assertEquals(listOf("Tent 8", "Tent 7"), listed().take(2))

            val list = listView(activity)
            // Scrolls row 6 into view so that a view exists for it.
            list.setSelection(6)
            // Looks the row up among the current children by adapter position, because child
            // indexes differ from positions after scrolling.
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getPositionForView(it) == 6 } }
            // Either banner text counts, so the test does not depend on which one the stub
            // returns.
            assertTrue(idleUntil(10, advanceClock) { row()?.let { texts(it).contains("Bike service in spring") || texts(it).contains("Garden tools for less") } == true })
        } finally {
            backend.store.remove("ads") { it in added }
        }
    }

    @Test
    fun theTilesOverTheListShowTheStandInsTilesAndATileListsItsSearch() {
        // The list as its callers open it (the insert answer's button, the empty favourites): before the onboarding
        // screen was shown, with the tiles over it.
        val activity = Robolectric.buildActivity(RemoteListActivity::class.java, RemoteListActivity.newIntent(RuntimeEnvironment.getApplication()))
            .setup().also { opened += it }.get()
        // Opened through newIntent with no push extras, so the tiles decide the search.
        val screen = activity.window.decorView
        // The stand-in's second mobile tile (its first lies under the permanent ad insertion tile).
        assertTrue(texts(screen).toString(), idleUntil(10, advanceClock) { texts(screen).contains("Camping") })
        // Starts from the Camping label's TextView.
        var tile: View = all(screen, TextView::class.java).first { it.text.toString() == "Camping" }
        // Climbs to the first ancestor with a click listener, which is the tile itself. The loop
        // assumes such an ancestor exists below the root.
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        // The tile's category and query: the tent.
        assertTrue(idleUntil(10, advanceClock) { listed() == listOf("Green tent") })
        // The tile's query becomes the manager's text search.
        assertEquals("tent", M.getMainAdListManager().searchParameters.textSearch)
        // Camping disappears from the screen once the results are shown, so the tiles are no
        // longer displayed.
        assertTrue(idleUntil(10, advanceClock) { texts(screen).contains("Green tent") && !texts(screen).contains("Camping") })
    }

    @Test
    fun aTileWhoseImageFailsShowsAndListsItsFallbacksSearch() {
        // A third mobile tile whose image the stand-in does not have: its slot shows the fallback "DIY" tile.
        val lamps = JsonParser.parseString("""{"platform": "mobile", "mos_id": "13", "title": "Lamps", "tracking_id": "13_lamps",
            "search_query": "lamp", "category_id": "3010", "category_name": "Furniture", "image_url": "images/no-such-lamp.png"}""").asJsonObject
        // Inserted before the list opens, so this tile is part of the first tiles answer.
        backend.store.insert("tiles", lamps)
        try {
            val activity = Robolectric.buildActivity(RemoteListActivity::class.java, RemoteListActivity.newIntent(RuntimeEnvironment.getApplication()))
                .setup().also { opened += it }.get()
            val screen = activity.window.decorView
            // DIY is the fallback's label, shown in the slot of the tile whose image failed.
            assertTrue(texts(screen).toString(), idleUntil(10, advanceClock) { texts(screen).contains("DIY") })
            var tile: View = all(screen, TextView::class.java).first { it.text.toString() == "DIY" }
            // The same climb to the clickable tile view as in the previous test.
            while (!tile.hasOnClickListeners()) tile = tile.parent as View
            tile.performClick()
            // The search is the shown fallback's, not the failed tile's "lamp".
            assertTrue(idleUntil(10, advanceClock) { M.getMainAdListManager().searchParameters.textSearch?.contains("csináld magad") == true })
        } finally {
            // Identity match removes exactly the inserted tile.
            backend.store.remove("tiles") { it === lamps }
        }
    }

    @Test
    fun anAdWhosePictureFailsShowsTheListPlaceholderInItsRow() {
        // An ad whose picture the stand-in does not have.
        val lamp = JsonParser.parseString("""{"list_id": 9201, "subject": "Brass lamp", "category": {"id": 3010, "name": "Furniture"},
            "price": {"value": 5000, "label": "5 000 Ft"}, "region": {"value": "1", "label": "Budapest"},
            "images": [{"id": "m9201", "name": "no-such-lamp.png", "mime_type": "image/png", "url": "images/no-such-lamp.png"}]}""").asJsonObject
        // Its image url names a file the stub does not hold, so the row's picture load fails.
        backend.store.insert("ads", lamp)
        try {
            val list = listView(openListFromSplash("action_category_id" to "3010"))
            // Returns the image view of the visible row showing Brass lamp, or null while that row
            // is not laid out.
            val image = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Brass lamp") }
                ?.findViewById<ImageView>(com.oblera.iberica.evrezo.R.id.list_item_image) }
            // Polls until some drawable is set, whether it came from a load or from the fallback.
            assertTrue(idleUntil(10, advanceClock) { image()?.drawable != null })
            // createdFromResId ties the drawable to list_placeholder, showing that the failed load
            // fell back to the placeholder instead of leaving the image empty.
            assertEquals(com.oblera.iberica.evrezo.R.drawable.list_placeholder, shadowOf(image()!!.drawable).createdFromResId)
        } finally {
            backend.store.remove("ads") { it === lamp }
        }
    }

    @Test
    fun aCategoryWithoutAdsShowsTheEmptyState() {
        // Removes list_id 104, the Green tent, so category 4010 has nothing to list; finally puts
        // the same object back.
        val tent = backend.store.byField("ads", "list_id", "104")
        backend.store.remove("ads") { it === tent }
        try {
            val activity = openListFromSplash("action_category_id" to "4010")
            assertTrue(texts(activity.window.decorView).toString(), idleUntil(10, advanceClock) { texts(activity.window.decorView).contains("No results") })
            // The manager holds no entries, which matches the empty-state text.
            assertEquals(0, M.getMainAdListManager().count)
        } finally {
            backend.store.insert("ads", tent)
        }
    }

    @Test
    fun theFilterScreenNarrowsTheListToAPriceRangeInTheChosenOrder() {
        // No extras: the list opens on all four of the stub's ads.
        val activity = openListFromSplash()
        assertTrue(idleUntil(10) { M.getMainAdListManager().count == 4 })
        // Back from the list opens the filter screen over it.
        activity.onBackPressed()
        // The filter fragment appears only after idling, so it is polled for.
        assertTrue(idleUntil(10, advanceClock) { activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") is FilterFragment })
        val filter = activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")!!.requireView()
        // A minimum price of 20000, below the maximum set next.
        filter.findViewById<EditText>(com.oblera.scm.evrezo.R.id.filter_min_price).setText("20000")
        filter.findViewById<EditText>(com.oblera.scm.evrezo.R.id.filter_max_price).setText("100000")
        // Order position 2, whose meaning comes from the spinner's adapter.
        filter.findViewById<View>(com.oblera.scm.evrezo.R.id.include_order)
            .findViewById<Spinner>(com.oblera.scm.evrezo.R.id.include_spinner_spinner).setSelection(2)
        // Each change counts the matching ads again on the screen's button.
        val counter = filter.findViewById<TextView>(com.oblera.scm.evrezo.R.id.filter_button_ok_counter)
        // Each field change recounts the matching ads on the button. 2 Ad means two ads fall
        // within 20000 to 100000.
        assertTrue(idleUntil(10, advanceClock) { counter.text.toString() == "2 Ad" })

        filter.findViewById<View>(com.oblera.scm.evrezo.R.id.filter_button_ok_ll).performClick()
        // The two ads in the range, in the order that position 2 gives.
        assertTrue(idleUntil(10, advanceClock) { listed() == listOf("Blue sofa", "Red city bike") })
        // OK closes the filter. The activity's VISIBLE_FRAGMENT slot is then empty; the list's own
        // slot lives in ActionBarFragment's child manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") == null)
    }

    @Test
    fun theFilterScreensCategoryRowOpensTheCategoryTreeAndAChosenLeafIsListed() {
        val activity = openListFromSplash()
        assertTrue(idleUntil(10) { M.getMainAdListManager().count == 4 })
        activity.onBackPressed()
        assertTrue(idleUntil(10, advanceClock) { activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") is FilterFragment })
        // Tapping the category row's text opens the category tree.
        activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")!!.requireView().findViewById<View>(com.oblera.scm.evrezo.R.id.include_category)
            .findViewById<View>(com.oblera.scm.evrezo.R.id.include_chooser_tv_text).performClick()
        // A group opens its level (its "all" row first); a leaf is the search's category.
        for (name in listOf("Vehicles", "Bicycles")) {
            // Returns the tree's ListView only once it holds the wanted name, so each poll waits
            // for the next level to load.
            val rows = { activity.findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)?.takeIf { lv ->
                (0 until lv.adapter.count).any { (lv.adapter.getItem(it) as DbCategoryNode).name == name } } }
            assertTrue(idleUntil(10, advanceClock) { rows() != null })
            val list = rows()!!
            // Clicks by adapter position. Vehicles opens its level, and Bicycles, a leaf, becomes
            // the search's category.
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as DbCategoryNode).name == name }, 0)
        }
        // Bicycles' id, 2010, is now the manager's category.
        assertEquals(2010, M.getMainAdListManager().searchParameters.category.id)
        // Choosing a leaf returns to the filter screen, where OK runs the search.
        assertTrue(idleUntil(10, advanceClock) { activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") is FilterFragment })
        activity.supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")!!.requireView()
            .findViewById<View>(com.oblera.scm.evrezo.R.id.filter_button_ok_ll).performClick()
        // Red city bike is the only bicycle in the stub.
        assertTrue(idleUntil(10, advanceClock) { listed() == listOf("Red city bike") })
    }

    @Test
    fun aRangeWhoseMinimumIsAboveItsMaximumIsTurnedRoundAndSortTypesOutsideTheThreeAreIgnored() {
        // A minimum above the maximum and sort type 7 arrive as push extras.
        openListFromSplash("action_filter_min_price" to "100000", "action_filter_max_price" to "20000", "action_filter_sorting_type" to "7")
        assertTrue(idleUntil(10) { M.getMainAdListManager().count > 0 })
        val search = M.getMainAdListManager().searchParameters
        // The bounds are swapped on the way in: 100000 and 20000 become start 20000 and end
        // 100000.
        assertEquals(20000, search.priceStartId)
        assertEquals(100000, search.priceEndId)
        // Newest first, the default order.
        assertEquals(listOf("Blue sofa", "Red city bike"), listed())
    }

    @Test
    fun theRegionScreenPicksTheSearchsRegion() {
        // As the filter screen's region row opens it.
        val controller = Robolectric.buildActivity(RegionFilterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RegionFilterActivity::class.java)).setup()
        // Registered so the After hook destroys it.
        opened += controller
        val regions = controller.get().findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)
        // The position of the row named Pest; first fails the test if no region has that name.
        val pest = (0 until regions.adapter.count).first { (regions.adapter.getItem(it) as DbRegionNode).name == "Pest" }
        // The position also serves as the row id argument.
        regions.performItemClick(null, pest, pest.toLong())

        assertTrue(controller.get().isFinishing)
        // Picking a region finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        val search = M.getMainAdListManager().searchParameters
        // The pick lands directly on the main manager's search parameters.
        assertEquals("Pest", search.region.name)
        // The search is counted again for the filter screen: the stand-in's one ad in Pest.
        assertTrue(idleUntil(10) { search.counters.totalAds == 1 })
        // The manager's list holds that one ad, Red hatchback.
        assertEquals(listOf("Red hatchback"), listed())
    }
}
