/*
 * Inserts a paid general shop into BackendStub's shops store, opens MainActivity and reads the
 * texts of the first HighlightsView in the home RecyclerView. The shop is removed in a finally
 * block, so the shared store is back to its seeded shops even when an assertion fails.
 */
package highlights

import androidx.recyclerview.widget.RecyclerView
import app.home.HomeAdapter
import app.home.ShopsItem
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import testing.first
import testing.texts
import testing.idleUntil

/** The home page's highlighted shops row: the stand-in's general shops, paid first, each with its ad count. */
@RunWith(RobolectricTestRunner::class)
class HighlightsViewTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun rowShowsTheHighlightedShopsWithTheirAdCounts() {
        val backend = BackendStub.start()
        // Added during the run: a paid shop of the seller of account 2 (three seeded ads), its stored count stale.
        val added = JsonObject().apply {
            addProperty("slug", "bela-shop"); addProperty("name", "Bela's shop"); addProperty("type", "general")
            addProperty("ad_count", 0); addProperty("paid_position", true); addProperty("account_id", 2)
        }
        backend.store.insert("shops", added)
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup()
            val list = home.get().findViewById<RecyclerView>(R.id.recyclerView)!!
            idleUntil(5) { (list.adapter as HomeAdapter?)?.items?.any { it is ShopsItem } == true }
            // RecyclerView binds only the rows near the visible area, so it is scrolled to the
            // shops item before a HighlightsView can be found.
            list.scrollToPosition((list.adapter as HomeAdapter).items.indexOfFirst { it is ShopsItem })
            var shown = emptyList<String>()
            idleUntil(5) { shown = first(list, HighlightsView::class.java)?.let { texts(it) }.orEmpty(); "Garden World" in shown }
            // The filter keeps only shop names and ad counts, so the row's other texts do not
            // matter; City Jobs is in the filter but not in the expected list, so it must not be
            // shown.
            assertEquals(listOf("Bike Corner", "12 ads", "Bela's shop", "3 ads", "Garden World", "5 ads"),
                shown.filter { it.endsWith(" ads") || it in listOf("Bike Corner", "Bela's shop", "Garden World", "City Jobs") })
            home.destroy()
        } finally {
            backend.store.remove("shops") { it.get("slug").asString == "bela-shop" }
        }
    }
}
