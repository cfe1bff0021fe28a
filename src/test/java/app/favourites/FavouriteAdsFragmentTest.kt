/*
 * Robolectric tests that mark ads as favourites in BackendStub and check where the marks show up.
 * A mark is made in one of two ways: directly through the gateway from the app's own dependency
 * graph, or through the ad page's star menu item. drawerFavourites then starts MainActivity at the
 * drawer's favourites item and polls until FavouriteAdsFragment's texts pass a check that the test
 * supplies. marks reads ad 101's saved_ads rows from the stub's store. Each test that marks
 * through the gateway removes that mark at its end, because the stub's store is shared between
 * tests.
 */
package app.favourites

import android.content.Intent
import android.view.View
import app.di.NetworkComponent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import addetail.AdDetailNavigator
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import androidx.recyclerview.widget.RecyclerView
import app.favourites2.FavouriteAdsView
import app.home.FavouriteAdsItem
import app.home.HomeAdapter
import app.imageedit.ImageEditBinding
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.idleUntil

/** Favourite ads: the drawer's item, as MainActivity opens it for a signed-in account, the ad page's star and the home page's section. */
@RunWith(RobolectricTestRunner::class)
class FavouriteAdsFragmentTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun drawerItemListsTheMarkedAds() {
        // Signing in comes first, because the gateway call and the screens below act for the
        // signed-in account.
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        // runBlocking waits until the mark is stored, so the screen's first load already finds ad
        // 103.
        runBlocking { graph.favouriteAdsGateway().addAdToFavourites(103) }
        // The check passed in keeps the wait going until the title appears. The assertion then
        // tests the texts that come back, not how the wait ended.
        assertTrue("Blue sofa" in drawerFavourites { "Blue sofa" in it })
        runBlocking { graph.favouriteAdsGateway().removeAdFromFavourites(103) }
    }

    /** The stand-in's marks of ad 101. */
    private fun marks() = BackendStub.start().store.find("saved_ads") { it.get("list_id").asLong == 101L }.map { it.get("list_id").asString }

    /** MainActivity started at the drawer's favourites item, as a notification's tap starts it; its texts once [done]. */
    private fun drawerFavourites(done: (List<String>) -> Boolean): List<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_favourite_ads)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // This stays empty if FavouriteAdsFragment never fills the content frame, so callers then
        // assert against an empty list.
        var screen = emptyList<String>()
        idleUntil(5) {
            val shown = controller.get().supportFragmentManager.findFragmentById(R.id.content_frame)
            // also stores every read before the check judges it, so on success the returned list
            // is the one the check accepted.
            shown is FavouriteAdsFragment && done(texts(shown.requireView()).also { screen = it })
        }
        return screen
    }

    @Test
    fun adPageStarMarksTheAdAndUnmarksItAfterConfirming() {
        signInApp()
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        // Both must be ready before the star is tapped: the menu item is dereferenced with !!, and
        // the toggle acts on the loaded ad.
        idleUntil(5) { page.presenter.adInfo != null && page.favouriteMenuItem != null }

        page.onOptionsItemSelected(page.favouriteMenuItem!!)
        idleUntil(5) { page.favourite }
        assertTrue(page.favourite)
        // A single row with list_id "101" means the tap stored exactly one mark, not two.
        assertEquals(listOf("101"), marks())
        assertTrue("Red city bike" in drawerFavourites { "Red city bike" in it })

        // Tapping while the ad is marked opens a confirmation dialog. Idling the looper shows it,
        // so getLatestDialog can find it.
        page.onOptionsItemSelected(page.favouriteMenuItem!!)
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil(5) { !page.favourite }
        assertEquals(false, page.favourite)
        assertEquals(emptyList<String>(), marks())
        // The favourites item no longer lists it: with no marks left it shows its empty state.
        val empty = RuntimeEnvironment.getApplication().getString(R.string.empty_state_favorite_ad_text)
        // Waiting for the empty-state text, rather than for the title to vanish, keeps the test
        // from passing before the list has loaded.
        val after = drawerFavourites { empty in it }
        assertTrue(after.toString(), empty in after && "Red city bike" !in after)
    }

    @Test
    fun homeSectionListsTheMarkedAdsAndOpensTheFavourites() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        runBlocking { graph.favouriteAdsGateway().addAdToFavourites(104) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(5) { (home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeAdapter?)?.items?.any { it is FavouriteAdsItem } == true }
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The section's view is created only once it is scrolled into view; until then first finds
        // nothing.
        list.scrollToPosition((list.adapter as HomeAdapter).items.indexOfFirst { it is FavouriteAdsItem })
        var section: FavouriteAdsView? = null
        idleUntil(5) { section = testing.first(list, FavouriteAdsView::class.java); section?.let { "Green tent" in texts(it) } == true }
        assertTrue(texts(section!!).toString(), "Green tent" in texts(section!!))

        ((section!!.binding.list as ImageEditBinding).actionView as View).performClick()
        val all = shadowOf(home).nextStartedActivity
        // 0 is the fallback when the extra is missing, so this passes only if the section's action
        // carries the favourites item's id.
        assertEquals(R.id.drawer_favourite_ads, all.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0))
        runBlocking { graph.favouriteAdsGateway().removeAdFromFavourites(104) }
    }
}
