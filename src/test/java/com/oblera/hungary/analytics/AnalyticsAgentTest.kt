/*
 * Sends events through an AnalyticsAgent built with one DefaultParametersProvider and a
 * TealiumBuilder, then reads back what the backend's collect endpoint received. collected(event)
 * fetches the JSON array logged under one event name. Each test starts the agent and then tracks
 * through the static AnalyticsMetrics, and relies on those calls reaching that started agent.
 */
package com.oblera.hungary.analytics

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblera.hungary.analytics.tealium.TealiumEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import java.net.URL

/** Page views go through AnalyticsMetrics and the agent's Tealium library to the collector. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsAgentTest {

    private lateinit var backend: BackendStub

    @Before
    fun pointTrackerAtCollector() {
        backend = BackendStub.start()
        // Set in @Before so that each test's agent is created after the property points at this
        // backend.
        System.setProperty("tealium.collect.url", backend.baseUrl() + "collect")
    }

    private fun agent(contributor: DefaultParametersProvider) = AnalyticsAgent(
        RuntimeEnvironment.getApplication() as Application, listOf(contributor),
        TealiumBuilder("<tealium-account>", "<tealium-profile>", TealiumEnvironment.getEnvForVariant(false))
    )

    /**
     * Asks the backend for every collected event with this name. The result is an empty array when
     * none arrived.
     */
    private fun collected(event: String): JsonArray =
        JsonParser.parseString(URL(backend.baseUrl() + "collect?event=" + event).readText()).asJsonArray

    @Test
    fun pageViewReachesCollectorOnceStartedAndContributorsWin() {
        val agent = agent(object : DefaultParametersProvider {
            override fun contribute(model: AnalyticsTrackModel) = mutableMapOf<String, Any>("level2_site" to "7")
        })
        agent.track(AnalyticsTrackModel().view("home_page", "1", PulsePageTrackType("home_page"), mapOf()))
        // A count of 1 after starting shows that this pre-start call was dropped, not queued for
        // later.
        assertEquals("tracking is off until startAnalytics", 0, collected("home_page").size())

        agent.startAnalytics()
        AnalyticsMetrics.track(AnalyticsTrackModel().view("home_page", "1", PulsePageTrackType("home_page"), mapOf()))

        val events = collected("home_page")
        assertEquals(1, events.size())
        val event = events[0].asJsonObject
        assertEquals("view", event["type"].asString)
        val data = event["data"].asJsonObject
        // The provider's level2_site value of 7 appears in the sent data next to the page's own
        // fields.
        assertEquals("7", data["level2_site"].asString)
        assertEquals("home_page", data["acmh_obj_id"].asString)
        assertTrue(data.has("page_type"))
    }

    @Test
    fun clickEventCarriesItsNameAndAdId() {
        agent(object : DefaultParametersProvider {
            override fun contribute(model: AnalyticsTrackModel) = mutableMapOf<String, Any>()
        }).startAnalytics()
        AnalyticsMetrics.track(AnalyticsTrackModel().event("ad_view", "2", "ad_gallery_open", PulseAdGalleryOpen("42")))

        // last() takes the newest ad_view event, because other tests in the same run may have sent
        // events under this name too.
        val data = collected("ad_view").last().asJsonObject["data"].asJsonObject
        assertEquals("ad_gallery_open", data["event_id"].asString)
        assertEquals("42", data["acmh_list_id"].asString)
    }

    @Test
    fun imageSimilarityClickIsSentAsAClickNotAnImpression() {
        agent(object : DefaultParametersProvider {
            override fun contribute(model: AnalyticsTrackModel) = mutableMapOf<String, Any>()
        }).startAnalytics()
        AnalyticsMetrics.track(AnalyticsTrackModel().event("ad_view", "2", "imagesimilarity_widget_engagement",
            PulseImageSimilarityClicked("102")))

        val data = collected("ad_view").last().asJsonObject["data"].asJsonObject
        // The image-similarity click arrives with the object id recommendation_widget_clicked
        // rather than the event name passed to event().
        assertEquals("recommendation_widget_clicked", data["acmh_obj_id"].asString)
    }
}
