/*
 * Tests the search flow across several activities under Robolectric with native graphics.
 * MainActivity hosts the listing's VerticalFragment, ListingNavigationAction starts SearchActivity
 * for a result, and the search form in turn starts the location filter, the sort picker or the
 * multi-select filter. Each child activity is built from the intent its parent started, driven
 * until it finishes, and its result is handed back with receiveResult, since separately built
 * activities do not return results to each other. The blocks given to settleUntil use takeIf so
 * they return null until their condition holds, and settleUntil returns the value they produce.
 */
package com.oblera.scm.evrezo.ui.search.view

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads3.AdItem
import app.category6.ListingNavigationAction
import app.category6.VerticalFragment
import com.google.android.material.navigation.NavigationView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.texts
import testing.settleUntil
import vertical.Vertical

/** The search form as the listing's filter button opens it: the place picked through its location row and its sort row's pick (in the sort picker) go back to the listing, which lists that area's ads in that order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun pointTheAppAtTheBackend() {
            // Set once for the class, before any activity is built.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Before
    fun composeDispatchers() = testing.resetComposeDispatchers()

    @Test
    fun listingFilterButtonOpensTheFormWhoseAreaAndSortOrderNarrowTheList() {
        val backend = BackendStub.start()
        // Added during the run: a cheaper ad in Pest, the region of Szentendre.
        backend.store.insert("ads", backend.store.byField("ads", "list_id", "102").deepCopy().apply {
            addProperty("list_id", 970); addProperty("ad_id", 970); addProperty("subject", "Red scooter")
            getAsJsonObject("price").addProperty("value", 300000)
        })
        try {
            filterAndSort()
        } finally {
            // Removed in finally, so other tests never see the added ad.
            backend.store.remove("ads") { it.get("list_id").asLong == 970L }
        }
    }

    private fun filterAndSort() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        // Opens the drawer without animation and fires its ads item, which puts a VerticalFragment
        // in the content frame.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
        val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
        val model = fragment.viewModel
        // Waits for ads to be listed and loading to end, so the state snapshot taken next is
        // settled.
        settleUntil(activity) { ads(model).takeIf { it.isNotEmpty() && !model.uiState.value.isLoading } }

        // The action takes the listing state wrapped in mutableStateOf; invoking it starts
        // SearchActivity for a result.
        ListingNavigationAction(fragment, mutableStateOf(model.uiState.value), 0).invoke()
        val opened = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(SearchActivity::class.java, opened.intent).setup()
        val search = form.get()
        settleUntil(search) { (search.binding.n as View).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(texts(search.window.decorView).toString(), "Ajánlott" in texts(search.window.decorView))

        // The location row opens the location filter: a typed prefix finds the stand-in's place, whose pick the row shows.
        (search.binding.i as View).performClick()
        val locating = shadowOf(search).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(LocationFilterActivity::class.java, locating.intent).setup()
        val root = filter.get().window.decorView
        settleUntil(filter.get()) { composeTexts(root).takeIf { "Keresés" in it } }
        composeType(root, "Szent")
        settleUntil(filter.get()) { composeTexts(root).takeIf { "Szentendre" in it } }
        composeClick(root, "Szentendre")
        // The picked name must still show before the search button is pressed.
        settleUntil(filter.get()) { composeTexts(root).takeIf { "Szentendre" in it } }
        composeClick(root, "Keresés")
        settleUntil(filter.get()) { filter.get().isFinishing.takeIf { it } }
        // Hands the filter's result code and intent to the form, as the system would on return.
        shadowOf(search).receiveResult(locating.intent, shadowOf(filter.get()).resultCode, shadowOf(filter.get()).resultIntent)
        filter.destroy()
        // startsWith accepts the row's text as long as it begins with the place name.
        settleUntil(search) { texts(search.window.decorView).takeIf { it.any { text -> text.startsWith("Szentendre") } } }

        // The sort row opens the sort picker, whose answer (cheapest first) the row shows.
        (search.binding.o as View).performClick()
        val sorting = shadowOf(search).nextStartedActivityForResult
        assertEquals(SortingTypeActivity::class.java.name, sorting.intent.component!!.className)
        val picker = Robolectric.buildActivity(SortingTypeActivity::class.java, sorting.intent).setup()
        settleUntil(picker.get()) { composeTexts(picker.get().window.decorView).takeIf { "Legolcsóbb elöl" in it } }
        composeClick(picker.get().window.decorView, "Legolcsóbb elöl")
        settleUntil(picker.get()) { picker.get().isFinishing.takeIf { it } }
        shadowOf(search).receiveResult(sorting.intent, shadowOf(picker.get()).resultCode, shadowOf(picker.get()).resultIntent)
        picker.destroy()
        assertTrue("Legolcsóbb elöl" in texts(search.window.decorView))

        (search.binding.l as View).performClick()
        // Waits for the form to finish, then takes its answer before destroying it.
        settleUntil(search) { search.isFinishing.takeIf { it } }
        val answer = shadowOf(search).resultIntent
        form.destroy()
        // Delivers the form's answer to the listing with the intent that opened the form.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(search).resultCode, answer)
        // Pest's ads, the cheapest first.
        settleUntil(activity) { ads(model).takeIf { it == listOf("Red scooter", "Red hatchback") } }
        home.destroy()
    }

    @Test
    fun aCategorysParametersAreRowsThatOpenTheMultiSelectFilter() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        // The home page's Bikes tile opens the listing in Bicycles, whose ads carry a condition.
        val list = settleUntil(activity) { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Scrolls to the first tiles item so its views exist before their texts are searched.
        list.scrollToPosition((list.adapter as app.home.HomeAdapter).items.indexOfFirst { it is app.home.TilesItem })
        settleUntil(activity) { texts(list).takeIf { "Bikes" in it } }
        testing.tap(list, "Bikes")
        val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
        settleUntil(activity) { ads(fragment.viewModel).takeIf { it.isNotEmpty() } }
        ListingNavigationAction(fragment, mutableStateOf(fragment.viewModel.uiState.value), 0).invoke()
        val form = Robolectric.buildActivity(SearchActivity::class.java, settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }.intent).setup()
        val search = form.get()

        // The category's parameter is a row of the form, which opens the multi-select filter on its values.
        settleUntil(search) { texts(search.window.decorView).takeIf { "Condition" in it } }
        testing.tap(search.window.decorView, "Condition")
        val multi = shadowOf(search).nextStartedActivityForResult.intent
        // The items passed to the multi-select filter carry the parameter's values; only "used" is
        // offered here.
        assertEquals(listOf("used"), multi.getParcelableArrayListExtra<app.model.MultiCheckboxItem>("MULTI_SELECT_ITEMS")!!.map { it.value })
        form.destroy()
        home.destroy()
    }

    @Test
    fun theCarListingsFormOpensOnTheVerticalsRootCategory() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        activity.showVerticalNavigation(Vertical.CAR, false)
        // Waits for a fragment whose state already names the car vertical, not merely any
        // VerticalFragment.
        val fragment = settleUntil(activity) {
            (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment)
                ?.takeIf { it.viewModel.uiState.value.selectedVertical == Vertical.CAR }
        }
        ListingNavigationAction(fragment, mutableStateOf(fragment.viewModel.uiState.value), 0).invoke()
        val form = Robolectric.buildActivity(SearchActivity::class.java, settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }.intent).setup()
        val search = form.get()

        // The listing's category is the vertical's root (Vehicles): the form shows it as the vertical's categories.
        settleUntil(search) { (search.binding.n as View).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(texts(search.window.decorView).toString(), "Minden Autó kategória" in texts(search.window.decorView))
        form.destroy()
        home.destroy()
    }

    /**
     * Subjects of the ad rows only; filterIsInstance drops other kinds of rows.
     */
    private fun ads(model: app.savedsearch4.ListingViewModel) =
        model.uiState.value.items.filterIsInstance<AdItem>().map { it.ad.subject }
}
