package app.category6

import android.app.Activity
import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads3.AdItem
import app.category4.Category
import app.pricefilter.PriceRange
import androidx.compose.runtime.mutableStateOf
import listing.model.Property
import app.ui.chips.CategoryChip
import app.ui.chips.PriceRangeChip
import com.google.android.material.navigation.NavigationView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import stubs.backend.signInApp
import org.robolectric.RuntimeEnvironment
import com.oblera.scm.evrezo.MainApplication
import app.di.NetworkComponent
import kotlinx.coroutines.runBlocking
import search.gateway.NetworkSaveSearchGatewayRequest
import testing.settleUntil
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity

/**
 * The drawer's ads item: the listing of all ads, whose rows open their ad pages, and of a category chosen in the category selector,
 * loading the next page as the list's end shows, and the empty state of a vertical without ads; the
 * search screen's query, price range, area and sort order narrowing the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: Compose draws its vector icons natively
// Compose's main dispatcher keeps the first test's frame clock, so its effects run in the first test only:
// the test that needs the screen's effects (the category selector) goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class VerticalFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()

    @Before
    fun composeDispatchers() = testing.resetComposeDispatchers()

    @Test
    fun chosenCategoryListsItsAdsPageByPageAndAnEmptyOneShowsNothing() {
        // 21 cars added during the run: with the seeded bike and car, Vehicles holds 23 ads, two pages.
        val seeded = backend.store.byField("ads", "list_id", "102")
        val added = (1..21).map { n ->
            seeded.deepCopy().apply { addProperty("list_id", 900 + n); addProperty("ad_id", 900 + n); addProperty("subject", "Car $n") }
        }
        added.forEach { backend.store.insert("ads", it) }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
            activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
            val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
            val model = fragment.viewModel
            // All categories, newest first (the added ads before the seeded ones).
            val all = settleUntil(activity) { ads(model).takeIf { it.isNotEmpty() && !model.uiState.value.isLoading } }
            assertEquals("Car 21", all.first())

            // Tapping a row (its card shows the row's ad as its text) opens its ad page, on the row's ad.
            val root = testing.first(activity.window.decorView, RootForTest::class.java)!!.also { it.measureAndLayoutForTest() }
            root.semanticsOwner.getAllSemanticsNodes(true).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "subject=Car 21," in it.text } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val page = settleUntil(activity) { shadowOf(activity).nextStartedActivity }
            assertEquals(AdDetailActivity::class.java.name, page.component!!.className)
            assertEquals(921L, page.getLongExtra("LIST_ID", 0))

            // Saving the search while signed out opens the sign-in screen, whose answer comes back to the listing.
            model.handleIntent(SaveSearchClicked)
            val login = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode == 200 } }
            assertEquals(auth.AuthIntentFactory.newIntent(activity).component, login.intent.component)

            // The category chip opens the category selector; its answer is Vehicles.
            model.handleIntent(CategoryChipClicked(CategoryChip("Vehicles", null)))
            val selector = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }
            val vehicles = Category(id = 2000, name = "Vehicles", level = 1)
            shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK, Intent().putExtra("CATEGORY", vehicles))
            val firstPage = settleUntil(activity) {
                ads(model).takeIf { it.size == 23 || (it.size == 20 && model.uiState.value.canLoadMore && !model.uiState.value.isLoading) }
            }
            assertEquals("Car 21", firstPage.first())
            // Unless its end already showed, the list asks for the next page as it is scrolled to its end.
            if (firstPage.size == 20) model.handleIntent(ListingIntent.LoadNextPage)
            val cars = settleUntil(activity) { ads(model).takeIf { it.size == 23 } }
            assertEquals(listOf("Car 1", "Red hatchback", "Red city bike"), cars.takeLast(3))

            // Jobs hold no ads: the list has none and the no-results card stands, saying so.
            model.handleIntent(SelectVertical(vertical.Vertical.JOB))
            settleUntil(activity) { model.uiState.value.takeIf { it.selectedVertical == vertical.Vertical.JOB && !it.isLoading && ads(model).isEmpty() } }
            settleUntil(activity, composeFrames = true) { true.takeIf { activity.getString(R.string.no_results) in testing.composeTexts(activity.window.decorView) } }
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong > 900 }
        }
    }

    @Test
    fun filtersNarrowTheListToMatchingAdsInTheChosenOrder() {
        // Added during the run, in Budapest: two red ads within the price range, one above it.
        val seeded = backend.store.byField("ads", "list_id", "101")
        listOf("Red kettle" to 20000, "Red lamp" to 30000, "Red chair" to 70000).forEachIndexed { n, (subject, price) ->
            backend.store.insert("ads", seeded.deepCopy().apply {
                addProperty("list_id", 950 + n); addProperty("ad_id", 950 + n); addProperty("subject", subject)
                getAsJsonObject("price").addProperty("value", price)
            })
        }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
            activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
            val fragment = settleUntil(activity) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
            val model = fragment.viewModel
            settleUntil(activity) { ads(model).takeIf { it.isNotEmpty() && !model.uiState.value.isLoading } }

            // The filter button opens the search screen, which answers a query, a price range, an area and the cheapest first.
            ListingNavigationAction(fragment, mutableStateOf(model.uiState.value), 0).invoke()
            val search = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }
            val parameters = hashMapOf(
                "q" to listOf(Property("red", "red")), "min_price" to listOf(Property("10000", "10 000 Ft")),
                "max_price" to listOf(Property("65000", "65 000 Ft")), "w" to listOf(Property("101", "Budapest")),
                "sp" to listOf(Property("1", "Legolcsóbb elöl")),
            )
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("SEARCH_PARAMETERS", parameters))
            settleUntil(activity) { ads(model).takeIf { it == listOf("Red kettle", "Red lamp", "Red city bike") } }

            // The price chip (the chips' click) opens the price screen on the listing's range.
            val chip = model.uiState.value.selectedChips.filterIsInstance<PriceRangeChip>().single()
            app.delivery3.FieldChangeHandler(11) { model.handleIntent(it as ListingIntent) }.invoke(chip)
            val price = settleUntil(activity) { shadowOf(activity).nextStartedActivityForResult }
            assertEquals(PriceRange("10000", "65000"), price.intent.getParcelableExtra<PriceRange>("PRICE_RANGE_EXTRA"))
            // A range whose minimum is above its maximum is sent as it is: nothing lies in it.
            shadowOf(activity).receiveResult(price.intent, Activity.RESULT_OK, Intent().putExtra("PRICE_RANGE_EXTRA", PriceRange("65000", "10000")))
            settleUntil(activity) { model.uiState.value.takeIf { !it.isLoading && ads(model).isEmpty() } }
            assertEquals("65000", model.getSearchValues()!!["min_price"]!!.first().value)
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong >= 950 }
        }
    }

    /** A signed-in user's listing marks its search saved while it is one of the saved searches, and unmarks it for another. */
    @Test
    fun theSavedMarkFollowsTheSearchShown() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        runBlocking { graph.createSavedSearchGateway().saveSearch(NetworkSaveSearchGatewayRequest("cg=2000", "Cars", 0)) }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
            activity.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
            val model = settleUntil(activity) { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment)?.viewModel }

            model.handleIntent(SelectVertical(vertical.Vertical.CAR))
            settleUntil(activity) { model.uiState.value.takeIf { it.selectedVertical == vertical.Vertical.CAR && it.isSearchSaved } }
            model.handleIntent(SelectVertical(vertical.Vertical.JOB))
            settleUntil(activity) { model.uiState.value.takeIf { it.selectedVertical == vertical.Vertical.JOB && !it.isSearchSaved } }
        } finally {
            backend.store.remove("saved_searches") { true }
        }
    }

    private fun ads(model: app.savedsearch4.ListingViewModel) =
        model.uiState.value.items.filterIsInstance<AdItem>().map { it.ad.subject }
}
