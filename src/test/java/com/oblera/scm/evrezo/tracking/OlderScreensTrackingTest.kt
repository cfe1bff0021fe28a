package com.oblera.scm.evrezo.tracking

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.braze.Braze
import com.google.gson.JsonObject
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsResponseMessage
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
import com.squareup.otto.Subscribe
import io.didomi.sdk.Didomi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.idleUntil

/**
 * The older screens' events, posted on M's bus, reach the trackers through the router the start registers: the home
 * page (the tiles screen opened), a search (the list manager's answer, its page view as AdListFragment posts it) and an
 * ad (its view.json as AdDetailFragment loads it, its page view as the fragment posts it).
 */
internal object OlderScreens {
    val store get() = BackendStub.start().store

    fun collected(): List<JsonObject> = store.find("collected") { true }

    /** Opens the home page, runs a search for [text] and sends the first result's ad view; gives the ad's list id. */
    fun openHomeSearchAndAd(text: String): Long {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        home.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TilesFragment()).commitNow()
        home.destroy()

        val answers = mutableListOf<RemoteAdsResponseMessage>()
        val list = object { @Subscribe fun on(message: RemoteAdsResponseMessage) { answers += message } }
        M.getMessageBus().register(list)
        val manager = M.getMainAdListManager()
        manager.searchParameters = SearchParametersContainer()
        manager.searchAndShowAdList(null, text, null)
        manager.startLoading()
        idleUntil(10) { answers.isNotEmpty() }
        M.getMessageBus().unregister(list)
        val answer = answers.first()
        M.getMessageBus().post(EventBuilder().eventType(EventType.PAGE_LIST).pulseScreenId("listing_page")
            .listItems(answer.pulseItemsList).searchParametersContainer(answer.searchParametersContainer)
            .level2Site("list_all").build())

        val row = manager.list.first()
        val adDetails = app.applicationComponent.getApiTemplate()
            .getViewCall(ViewApiResponseModel.valueOf(row).adId.toString()).execute().body()!!
        val ad = Ad.valueOf(adDetails)
        ad.adSearchInfo = row.adSearchInfo
        M.getMessageBus().post(EventBuilder().eventType(EventType.PAGE_AD_VIEW).ad(ad)
            .level2Site(adDetails.categoryCode?.toString() ?: "other").build())
        return row.listId
    }

    /** Opens the older list as a pushed search opens it (the splash, then the list, which logs its search to Braze); closes both. */
    fun openPushedList() {
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("action", "filtered_list")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup()
        var list: Intent? = null
        idleUntil(10) { list = shadowOf(splash.get()).nextStartedActivity; list != null }
        splash.pause().stop().destroy()
        Robolectric.buildActivity(RemoteListActivity::class.java, list).setup().pause().stop().destroy()
        ObjectCacheUtil.get().write(null)
    }

    fun brazeSince(seconds: Double) = collected().filter { it["tracker"]?.asString == "braze" && it["time"].asDouble >= seconds - 1 }

    /** A wait's step that also asks Braze to send what it holds now, as its flush timer would. */
    val flushingBraze: () -> Unit = {
        Braze.getInstance(RuntimeEnvironment.getApplication()).requestImmediateDataFlush()
        ShadowLooper.idleMainLooper()
    }

    fun named(events: List<JsonObject>, name: String) = events.filter { it["event"]?.asString == name }

    /** Waits until the three page views have landed since [before]; gives what landed since. */
    fun landed(before: List<JsonObject>): List<JsonObject> {
        idleUntil(20) { listOf("opening_screen", "list", "ad_view").all { named(collected() - before, it).isNotEmpty() } }
        return collected() - before
    }

    fun forget(before: List<JsonObject>) = store.remove("collected") { o -> before.none { it === o } }
}

@RunWith(RobolectricTestRunner::class)
class OlderScreensTrackingTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun homeSearchAndAdViewsReachTheCollector() {
        val before = OlderScreens.collected()
        try {
            val listId = OlderScreens.openHomeSearchAndAd("bike")
            val mine = OlderScreens.landed(before)
            val home = OlderScreens.named(mine, "opening_screen").single()["data"].asJsonObject
            assertEquals("tiles_page", home["acmh_obj_id"].asString)
            val search = OlderScreens.named(mine, "list").single()["data"].asJsonObject
            assertEquals("bike", search["internal_search"].asString)
            assertEquals(listId.toString(), search["acmh_items"].asJsonArray[0].asJsonObject["contentId"].asString)
            val ad = OlderScreens.named(mine, "ad_view").single()["data"].asJsonObject
            assertEquals(listId.toString(), ad["list_id"].asString)
            assertEquals("Vehicles > Bicycles", ad["acmh_category"].asString)
        } finally {
            OlderScreens.forget(before)
        }
    }

    @Test
    fun theOlderListsBrazeEventsLandWithConsent() {
        val before = OlderScreens.collected()
        val startedAt = System.currentTimeMillis() / 1000.0
        try {
            OlderScreens.openPushedList()
            assertTrue(idleUntil(20, OlderScreens.flushingBraze) { OlderScreens.named(OlderScreens.brazeSince(startedAt), "view_listing").isNotEmpty() })
        } finally {
            OlderScreens.forget(before)
        }
    }
}

/** A start with consent withheld: Braze, which the code gates by its vendor's consent, sends nothing; the in-house tracker, which the code gates by none, still sends. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTrackingWithoutConsentTest {
    companion object {
        @BeforeClass @JvmStatic fun startWithoutConsent() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
            Didomi.getInstance().setUserDisagreeToAll()
        }

        @AfterClass @JvmStatic fun consentAgain() {
            Didomi.getInstance().setUserAgreeToAll()
        }
    }

    @Test
    fun gatedTrackersStaySilent() {
        val before = OlderScreens.collected()
        val startedAt = System.currentTimeMillis() / 1000.0
        try {
            OlderScreens.openHomeSearchAndAd("tent")
            OlderScreens.openPushedList()
            val mine = OlderScreens.landed(before)
            assertTrue(listOf("ad_view", "list", "opening_screen").all { OlderScreens.named(mine, it).isNotEmpty() })
            // Braze would send the list's events and the session start now (as it does once consent is given).
            OlderScreens.flushingBraze()
            assertTrue(OlderScreens.brazeSince(startedAt).isEmpty())
        } finally {
            OlderScreens.forget(before)
        }
    }
}
