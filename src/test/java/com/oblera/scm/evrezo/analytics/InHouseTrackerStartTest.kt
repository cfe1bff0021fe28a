/*
 * Checks that opening the buyer shipping screen records one d2d_buyer_order_page view event in the
 * BackendStub collector. Events already present are captured first as objects. The count check
 * then allows for leftovers, and the cleanup removes only objects not among those captured.
 */
package com.oblera.scm.evrezo.analytics

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInApp
import java.net.URL

/** The start builds and starts the in-house tracker: a screen's page view goes through AnalyticsMetrics and Tealium to the collector. */
@RunWith(RobolectricTestRunner::class)
class InHouseTrackerStartTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Fetches the collector's events of one name over HTTP as a JSON array.
     */
    private fun collected(event: String): JsonArray =
        JsonParser.parseString(URL(BackendStub.start().baseUrl() + "collect?event=" + event).readText()).asJsonArray

    @Test
    fun shippingFlowsPageViewReachesTheCollector() {
        val store = BackendStub.start().store
        // The collector is shared in the JVM: other tests' shipping flows may have left their page views.
        val before = store.find("collected") { it["event"]?.asString == "d2d_buyer_order_page" }
        signInApp("bela@example.com", "secret-2")
        val intent = D2DActivity.createBuyerEdit(RuntimeEnvironment.getApplication(), 104, 15000, 4010, Gls)
        val controller = Robolectric.buildActivity(D2DActivity::class.java, intent).setup()
        try {
            // Read right after setup with no wait, so the page view must already be in the
            // collector by the time setup returns.
            val events = collected("d2d_buyer_order_page")
            assertEquals(before.size + 1, events.size())
            val event = events.last().asJsonObject
            assertEquals("view", event["type"].asString)
            assertEquals("d2d_buyer_order_page", event["data"].asJsonObject["name"].asString)
        } finally {
            controller.destroy()
            // The === check compares by identity with the objects captured before, so only this
            // run's event is removed, even if its content equals an earlier one.
            store.remove("collected") { o -> o["event"]?.asString == "d2d_buyer_order_page" && before.none { it === o } }
        }
    }
}
