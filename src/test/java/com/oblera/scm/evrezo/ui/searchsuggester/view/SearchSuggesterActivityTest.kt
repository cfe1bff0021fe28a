/*
 * Drives the search suggester end to end under Robolectric, with the app pointed at BackendStub
 * through a system property set once for the class. The first test reaches the ads listing through
 * the drawer and fires the listing's navigation action. It builds the suggester from the intent
 * that action started for a result, types a query, picks a suggestion and hands the result back to
 * the listing. The second test starts from the home screen's search bar. There the suggester
 * answers by starting an activity, which is then delivered to MainActivity as a new intent. Waits
 * go through settleUntil, which retries until its lambda gives a non-null value.
 */
package com.oblera.scm.evrezo.ui.searchsuggester.view

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads3.AdItem
import app.category6.ListingNavigationAction
import app.category6.VerticalFragment
import com.google.android.material.navigation.NavigationView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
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
import testing.settleUntil

/** The listing's search field (and the home page's search bar) opens the suggester, whose suggestions for the typed query come from the stand-in's ads (the general listing's: the query in the matching ads' categories); a picked one is its answer, which narrows the listing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchSuggesterActivityTest {

    companion object {
        /**
         * The first test edits the store of a later BackendStub.start() and expects the app to see
         * that ad, so that call must give the same server whose address is set here before any
         * activity is built.
         */
        @BeforeClass @JvmStatic fun pointTheAppAtTheBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Before
    fun composeDispatchers() = testing.resetComposeDispatchers()

    @Test
    fun typedQueryShowsTheStandInsSuggestionsAndAPickIsTheAnswer() {
        val backend = BackendStub.start()
        // Added during the run: the only ad whose subject holds "mountain".
        backend.store.insert("ads", backend.store.byField("ads", "list_id", "101").deepCopy().apply {
            // Only the ids and the subject are overwritten, so the copy keeps every other field of
            // ad 101, its category among them; that category is what yields the suggestion
            // "Bicycles" for "mountain".
            addProperty("list_id", 960); addProperty("ad_id", 960); addProperty("subject", "Blue mountain bike")
        })
        // The finally block removes the ad with list_id 960 even when an assertion fails, so the
        // shared store holds it only for this test.
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = home.get()
            activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
            activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
            // The drawer item's fragment appears in content_frame only after the main looper runs,
            // so it is polled for rather than read at once.
            val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
            val model = fragment.viewModel
            // Waits until the listing holds at least one AdItem and is no longer loading, so the
            // action below gets a finished state in its mutableStateOf.
            settleUntil(activity) { model.uiState.value.items.filterIsInstance<AdItem>().takeIf { it.isNotEmpty() && !model.uiState.value.isLoading } }

            // The action gets a snapshot of the current ui state and the value 1, and starts the
            // suggester for a result, which the next line reads from the activity's shadow.
            ListingNavigationAction(fragment, mutableStateOf(model.uiState.value), 1).invoke()
            val opened = shadowOf(activity).nextStartedActivityForResult
            // Robolectric records started activities without running them, so the suggester is
            // built from the recorded intent.
            val controller = Robolectric.buildActivity(SearchSuggesterActivity::class.java, opened.intent).setup()
            val suggester = controller.get()
            composeType(suggester.window.decorView, "mountain")
            // Suggestions arrive after typing, so the wait ends only once "Bicycles" is among the
            // composed texts.
            settleUntil(suggester) { composeTexts(suggester.window.decorView).takeIf { "Bicycles" in it } }

            composeClick(suggester.window.decorView, "Bicycles")
            // A pick finishes the suggester, and the result code and intent are read only after
            // isFinishing is true.
            settleUntil(suggester) { suggester.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(suggester).resultCode)
            assertEquals("mountain", shadowOf(suggester).resultIntent.getStringExtra(SearchSuggesterActivity.SEARCH_QUERY))
            // The answer narrows the running listing to the ads the query matches.
            shadowOf(activity).callOnActivityResult(opened.requestCode, shadowOf(suggester).resultCode, shadowOf(suggester).resultIntent)
            // An exact list check: "mountain" must leave only the inserted ad, not ad 101 it was
            // copied from.
            settleUntil(activity) { model.uiState.value.items.filterIsInstance<AdItem>().map { it.ad.subject }.takeIf { it == listOf("Blue mountain bike") } }
            controller.destroy()
            home.destroy()
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong == 960L }
        }
    }

    @Test
    fun homeSearchBarsQueryOpensTheListingOnIt() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        // The search bar is in the verticalSelector view, and the wait ends once that view exists
        // and one of its composed texts is "Search".
        val bar = settleUntil(activity) { activity.findViewById<android.view.View>(R.id.verticalSelector)?.takeIf { "Search" in composeTexts(it) } }
        composeClick(bar, "Search")
        // Unlike the listing's search, this start is not for a result, so it is read with
        // nextStartedActivity.
        val opened = settleUntil(activity) { shadowOf(activity).nextStartedActivity }
        val controller = Robolectric.buildActivity(SearchSuggesterActivity::class.java, opened).setup()
        val suggester = controller.get()
        composeType(suggester.window.decorView, "bike")
        settleUntil(suggester) { composeTexts(suggester.window.decorView).takeIf { "Bicycles" in it } }
        composeClick(suggester.window.decorView, "Bicycles")
        // Nothing awaits the suggester's answer: it opens the running main screen's listing on the query.
        home.newIntent(settleUntil(suggester) { shadowOf(suggester).nextStartedActivity })
        // The VerticalFragment is looked up only after newIntent has reached MainActivity.
        val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
        // The query "bike" must narrow the listing to exactly one ad, "Red city bike".
        settleUntil(activity) { fragment.viewModel.uiState.value.items.filterIsInstance<AdItem>().map { it.ad.subject }.takeIf { it == listOf("Red city bike") } }
        controller.destroy()
        home.destroy()
    }
}
