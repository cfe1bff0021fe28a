/*
 * Signs in, accepts all consent through Didomi, and opens AdDetailActivity for ads 101, 103 and
 * 104 in that order, waiting each time until its presenter has ad info. It then opens
 * MainActivity, scrolls the home RecyclerView to the last viewed item and reads the texts of the
 * first LastViewedAdsView.
 */
package homepage.lastviewed

import addetail.AdDetailNavigator
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeAdapter
import app.home.LastViewedAdsItem
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.first
import testing.texts
import testing.idleUntil

/** The home page's last viewed row: the ads a signed-in user opened, the latest first, fetched from the stand-in by their ids; the user's own ads stay out. */
@RunWith(RobolectricTestRunner::class)
class LastViewedAdsViewTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun openedAdPagesShowInTheRowLatestFirst() {
        signInApp()
        Didomi.getInstance().setUserAgreeToAll()
        // 103 is the signed-in user's own ad.
        for (id in listOf(101L, 103L, 104L)) {
            val controller = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), id)).setup()
            // Each controller is destroyed only after its ad has loaded, so every visit is
            // complete before the next one starts.
            idleUntil(5) { controller.get().presenter.adInfo != null }
            controller.destroy()
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil(5) { (home.get().findViewById<RecyclerView>(R.id.recyclerView)?.adapter as HomeAdapter?)?.items?.any { it is LastViewedAdsItem } == true }
        val list = home.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows far from the visible area are not bound, so the list is scrolled to the last viewed
        // item before its view is looked up.
        list.scrollToPosition((list.adapter as HomeAdapter).items.indexOfFirst { it is LastViewedAdsItem })
        var shown = emptyList<String>()
        idleUntil(5) { shown = first(list, LastViewedAdsView::class.java)?.let { texts(it) }.orEmpty(); "Red city bike" in shown }
        // The filter keeps only these three subjects and the order is checked exactly; Blue sofa
        // is in the filter but not in the expected list, so it must not be shown.
        assertEquals(listOf("Green tent", "Red city bike"), shown.filter { it in listOf("Green tent", "Red city bike", "Blue sofa") })
        home.destroy()
    }
}
