/*
 * Covers the saved-search screens against the server BackendStub runs: listing and deleting a row,
 * the empty page, renaming through UpdateSavedSearchActivity, and saving a listing's search
 * through SaveSearchActivity before running it again from its row. Saved searches are created
 * through the graph's saved-search gateway or through the UI. They are checked both on screen and
 * in the backend store's saved_searches collection. Robolectric's shadow only records the
 * activities a screen starts, so the tests build the next activity from the recorded intent and
 * pass its result back by hand. The @After method empties saved_searches after each test.
 */
package app.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.NetworkComponent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import android.app.Activity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.oblera.scm.evrezo.ui.listing.view.SavedSearchListingActivity
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity
import listing.model.Property
import org.junit.After
import org.robolectric.annotation.GraphicsMode
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.category6.ListingNavigationAction
import app.category6.SaveSearchClicked
import app.category6.VerticalFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import search.gateway.NetworkSaveSearchGatewayRequest
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.idleUntil
import testing.settleUntil

/** Saved searches: the drawer's item lists the account's saved searches; one is renamed, and one deleted, from its row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: the listing draws its vector icons natively
class SavedSearchFragmentTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Gives the screen's texts five chances through idleUntil to meet done, then returns them
     * either way, so a failed wait still puts the texts into the assertion's message.
     */
    private fun waitFor(view: View, done: (List<String>) -> Boolean): List<String> {
        idleUntil(5) { done(texts(view)) }
        return texts(view)
    }

    @Test
    fun savedSearchIsListedAndDeletedFromItsRow() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val gateway = graph.createSavedSearchGateway()
        // Saves through the gateway before the activity is built, so the fragment's first load can
        // already include the row.
        runBlocking { gateway.saveSearch(NetworkSaveSearchGatewayRequest("q=sofa", "Sofas in town", 0)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_saved_searches)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SavedSearchFragment
        val listed = waitFor(shown.requireView()) { "Sofas in town" in it }
        assertTrue(listed.toString(), "Sofas in town" in listed)
        // The row counts the search's ads (the stand-in's one sofa).
        assertTrue(listed.toString(), "1 ads" in listed)

        // The delete control asks for confirmation first, and idling the main looper lets that
        // dialog show before its positive button is pressed.
        shown.requireView().findViewById<View>(R.id.saved_search_delete)!!.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val after = waitFor(shown.requireView()) { "Sofas in town" !in it }
        assertTrue(after.toString(), "Sofas in town" !in after)
        // The gateway's list is empty afterwards, which shows that the delete reached the backend
        // and not only the screen.
        assertEquals(emptyList<Any>(), runBlocking { gateway.getSavedSearches() })
    }

    @Test
    fun emptyListShowsItsTextAndTheNewSearchButtonOpensTheSearch() {
        signInApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_saved_searches)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SavedSearchFragment
        // The empty page holds no control of its own beside the new-search button.
        assertEquals(listOf("No saved searches yet"), waitFor(shown.requireView()) { "No saved searches yet" in it })

        // The new-search button starts SearchActivity, which the shadow records as the next
        // started activity.
        shown.binding.fabNewSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @After
    fun forgetSearches() {
        // Removes every saved_searches entry after each test, whichever test made it, so the
        // empty-list test and the single-entry checks start from none.
        BackendStub.start().store.remove("saved_searches") { true }
    }

    @Test
    fun savedSearchIsRenamedOnItsEditScreen() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        // Seeds the row that the edit screen will rename.
        runBlocking { graph.createSavedSearchGateway().saveSearch(NetworkSaveSearchGatewayRequest("q=tent", "Tents", 0)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_saved_searches)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SavedSearchFragment
        waitFor(shown.requireView()) { "Tents" in it }

        shown.requireView().findViewById<View>(R.id.saved_search_edit)!!.performClick()
        // The edit screen is started for a result, and its recorded intent carries the search into
        // the UpdateSavedSearchActivity built next.
        val edit = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(UpdateSavedSearchActivity::class.java, edit.intent).setup().get()
        val name = screen.findViewById<TextInputEditText>(R.id.update_saved_search_name)!!
        // The name field is filled in beforehand with the current name.
        assertEquals("Tents", name.text.toString())
        name.setText("Tents by the lake")
        screen.findViewById<MaterialButton>(R.id.update_saved_search_save)!!.performClick()
        val store = BackendStub.start().store
        // The new name is looked for in the store, and the next assertion shows the entry was
        // replaced, because the collection holds only the new name.
        idleUntil(5) { store.find("saved_searches") { it.get("query_name").asString == "Tents by the lake" }.isNotEmpty() }
        assertEquals(listOf("Tents by the lake"), store.collection("saved_searches").map { it.get("query_name").asString })

        // Closing sets RESULT_OK, and handing that result to the list screen by hand is what lets
        // the list show the new name.
        screen.findViewById<MaterialButton>(R.id.update_saved_search_close)!!.performClick()
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(activity).receiveResult(edit.intent, result.resultCode, result.resultIntent)
        val listed = waitFor(shown.requireView()) { "Tents by the lake" in it }
        assertTrue(listed.toString(), "Tents by the lake" in listed)
    }

    /** The listing's search, saved with a name from the listing's save button, then run again from the saved searches' list. */
    @Test
    fun savedSearchIsSavedWithItsNameAndRunsAgainFromItsRow() {
        signInApp()
        // Resets the Compose dispatchers before this Compose-based listing is built and its frames
        // are driven by settleUntil.
        testing.resetComposeDispatchers()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the drawer and fires its ads item, as a user would, to reach the listing fragment.
        home.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
        home.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.drawer_ads, 0)
        // The block gives null until the content frame holds a VerticalFragment, and that fragment
        // is the value settleUntil hands back.
        val listingFragment = settleUntil(home, composeFrames = true) { home.supportFragmentManager.findFragmentById(R.id.content_frame) as? VerticalFragment }
        val model = listingFragment.viewModel
        // The listing's first page has to be loaded and settled before its navigation action can
        // open the search.
        settleUntil(home, composeFrames = true) { model.uiState.value.takeIf { it.items.isNotEmpty() && !it.isLoading } }
        // The action at index 0 on the current state starts an activity for a result, which the
        // next line awaits.
        ListingNavigationAction(listingFragment, mutableStateOf(model.uiState.value), 0).invoke()
        val search = settleUntil(home, composeFrames = true) { shadowOf(home).nextStartedActivityForResult }
        // Returns the search screen's answer by hand: a q parameter of red under the
        // SEARCH_PARAMETERS key.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("SEARCH_PARAMETERS", hashMapOf("q" to listOf(Property("red", "red")))))
        // The listing's search: the red ads.
        settleUntil(home, composeFrames = true) { model.uiState.value.takeIf { state ->
            !state.isLoading && state.items.filterIsInstance<app.ads3.AdItem>().map { it.ad.subject }.toSet() == setOf("Red city bike", "Red hatchback")
        } }
        // The save intent goes to the view model, which then starts SaveSearchActivity for a
        // result.
        model.handleIntent(SaveSearchClicked)
        val save = settleUntil(home, composeFrames = true) { shadowOf(home).nextStartedActivityForResult }.intent
        assertEquals(SaveSearchActivity::class.java.name, save.component!!.className)
        val saveScreen = Robolectric.buildActivity(SaveSearchActivity::class.java, save).setup().get()
        saveScreen.findViewById<TextInputEditText>(R.id.save_search_name)!!.setText("Red things")
        saveScreen.findViewById<View>(R.id.save_search_save)!!.performClick()
        val store = BackendStub.start().store
        // @After cleared saved_searches before this test, so any entry at all means the save
        // arrived.
        idleUntil(5) { store.collection("saved_searches").isNotEmpty() }
        assertEquals(listOf("Red things"), store.collection("saved_searches").map { it.get("query_name").asString })

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_saved_searches)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SavedSearchFragment
        waitFor(shown.requireView()) { "Red things" in it }

        // The first MaterialCardView is the saved search's row, and tapping the card itself runs
        // the search without opening the edit or delete controls.
        testing.first(shown.requireView(), com.google.android.material.card.MaterialCardView::class.java)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SavedSearchListingActivity::class.java.name, started.component!!.className)
        // The listing is built from the recorded intent, so the saved name and query reach it only
        // through that intent's extras.
        val listing = Robolectric.buildActivity(SavedSearchListingActivity::class.java, started).setup().get()
        val results = waitFor(listing.window.decorView) { "Red city bike" in it }
        assertEquals("Red things", listing.title)
        // The blue ad must be missing, which shows the saved red query filtered the results.
        assertTrue(results.toString(), results.containsAll(listOf("Red hatchback", "Red city bike")) && "Blue sofa" !in results)
    }
}
