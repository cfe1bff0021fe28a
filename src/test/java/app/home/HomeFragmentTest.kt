package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import app.ui4.TileGridLayout
import app.category.view.CategoryListView
import com.google.android.gms.ads.admanager.AdManagerAdView
import testing.first
import testing.texts
import testing.idleUntil

/** The drawer's home item: the launcher opens the home page, whose list holds the home items in their default order and whose categories and tiles rows show the stand-in's categories and tiles. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun signedOutHomeShowsItsItemsInDefaultOrder() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil(5) { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeAdapter?)?.items?.map { it.javaClass.simpleName } == defaultOrder }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(View.VISIBLE, list.visibility)
        val items = (list.adapter as HomeAdapter).items
        // Signed out: no stored account, so the insert-ad item stays; the customise button waits for a sign-in.
        assertEquals(defaultOrder, items.map { it.javaClass.simpleName })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fab)!!.visibility)

        // The categories row: the stand-in's top-level categories, less the verticals' roots (Vehicles).
        val shownCategories = { first(list, CategoryListView::class.java)?.let { texts(it) }.orEmpty() }
        idleUntil(5) { shownCategories().isNotEmpty() }
        assertEquals(listOf("Home and garden", "Leisure"), shownCategories())

        // The tiles row: the stand-in's tiles for the mobile platform, in their stored order.
        list.scrollToPosition(items.indexOfFirst { it is TilesItem })
        val shownTiles = { first(list, TileGridLayout::class.java)?.let { grid -> grid.adapter.tiles.map { it.title } }.orEmpty() }
        idleUntil(5) { shownTiles().isNotEmpty() }
        val tiles = shownTiles()
        assertEquals(listOf("Bikes", "Camping"), tiles)
        assertEquals(listOf("Bikes", "Camping"), texts(first(list, TileGridLayout::class.java)!!).filter { it in tiles })
        controller.pause().stop().destroy()
    }

    @Test
    fun theBannerRowAsksTheDisplayAdServiceForTheHomeUnit() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil(5) { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeAdapter?)?.items?.isNotEmpty() == true }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition((list.adapter as HomeAdapter).items.indexOfFirst { it is BannerItem })
        val slot = { first(list, AdManagerAdView::class.java) }
        idleUntil(5) { slot()?.request != null }
        assertEquals(activity.getString(R.string.ad_manager_ad_unit_id_home), slot()!!.adUnitId)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }

        private val defaultOrder = listOf(
            "AdsItem", "BannerItem", "InsertAdItem", "CheckoutPromoItem", "FavouriteAdsItem",
            "LastViewedAdsItem", "VelleRenItem", "TilesItem", "ShopsItem", "JobShopsItem"
        )
    }
}
