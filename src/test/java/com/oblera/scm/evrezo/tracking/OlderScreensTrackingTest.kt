package com.oblera.scm.evrezo.tracking

import android.content.Intent
import android.widget.TextView
import com.braze.Braze
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.ui.activity.RemoteDetailSearchResultActivity
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment
import com.oblera.scm.evrezo.ui.fragment.AdListFragment
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.idleUntil

/**
 * The older screens' events, posted on M's bus, reach the trackers through the router the start registers: the splash,
 * started as a pushed search starts it, opens the list (the home page's tiles over it, the search's page view on the
 * list manager's answer), and a row's ad page (its page view once view.json has answered).
 */
internal object OlderScreens {
    val store get() = BackendStub.start().store

    fun collected(): List<JsonObject> = store.find("collected") { true }

    /** Searches for [text] from the splash and opens the first row's ad page; gives the ad's list id. */
    fun openHomeSearchAndAd(text: String): Long {
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("action", "filtered_list").putExtra("action_search_query", text)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup()
        var started: Intent? = null
        assertTrue(idleUntil(10) { started = shadowOf(splash.get()).nextStartedActivity; started != null })
        splash.pause().stop().destroy()
        val list = Robolectric.buildActivity(RemoteListActivity::class.java, started).setup()
        val manager = M.getMainAdListManager()
        try {
            assertTrue(idleUntil(10, advanceClock) { manager.count > 0 })
            // The list reports its search on an answer it gets while shown: a pull to refresh (its swipe's listener).
            val bar = list.get().supportFragmentManager.findFragmentByTag(ActionBarFragment.TAG)!!
            (bar.childFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT") as AdListFragment).onRefresh()
            // The refresh empties the list, then its first page comes back.
            assertTrue(idleUntil(10, advanceClock) { manager.count > 0 })
            // AdListFragment's row tap: IntentsCreator.createAdPagerIntent with the list screen as the provider.
            val page = Robolectric.buildActivity(RemoteDetailSearchResultActivity::class.java,
                IntentsCreator.createAdPagerIntent(list.get(), 0)).setup()
            assertTrue(idleUntil(10) { page.get().findViewById<TextView>(R.id.detail_vendor_name).text.isNotEmpty() })
            page.pause().stop().destroy()
            return manager.list.first().listId
        } finally {
            list.pause().stop().destroy()
            ObjectCacheUtil.get().write(null)
        }
    }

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
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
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
}

/** A start with consent withheld: Braze, which the code gates by its vendor's consent, sends nothing; the in-house tracker, which the code gates by none, still sends. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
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
            OlderScreens.landed(before)
            // Braze would send the home page's session start now (as it does once consent is given).
            OlderScreens.flushingBraze()
            val mine = OlderScreens.collected() - before
            assertEquals(listOf("ad_view", "list", "opening_screen", "splash_page"), mine.filter { it.has("profile") }.map { it["event"].asString }.sorted())
            assertTrue(mine.none { it["tracker"]?.asString == "braze" && it["time"].asDouble >= startedAt - 1 })
        } finally {
            OlderScreens.forget(before)
        }
    }
}
