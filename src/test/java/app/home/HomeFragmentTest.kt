package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

/** The drawer's home item: the launcher opens the home page, whose list holds the home items in their default order. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun startBackend() {
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
    }

    @Test
    fun signedOutHomeShowsItsItemsInDefaultOrder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, list.visibility)
        val items = (list.adapter as HomeAdapter).items
        // Signed out: no stored account, so the insert-ad item stays; the customise button waits for a sign-in.
        assertEquals(defaultOrder, items.map { it.javaClass.simpleName })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fab).visibility)
    }

    private companion object {
        val defaultOrder = listOf(
            "AdsItem", "BannerItem", "InsertAdItem", "CheckoutPromoItem", "FavouriteAdsItem",
            "LastViewedAdsItem", "VelleRenItem", "TilesItem", "ShopsItem", "JobShopsItem"
        )
    }
}
