/*
 * Checks that Braze is gated by the consent state of the Didomi SDK. The class starts with all
 * consent refused and restores agreement after its tests. Braze's manager is reached through the
 * app's generated component, and its braze field is null while consent is refused. Events are read
 * from the backend stub's collect endpoint, filtered by tracker. One test checks that Braze's
 * first session event arrives only after agreeing. The other flips consent six times and checks
 * that one Braze activity-lifecycle listener stays registered.
 */
package app.analytics4

import addetail.AdDetailNavigator
import android.app.Application
import app.di.NetworkComponent
import app.dispatch5.AppInitializer
import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import io.didomi.sdk.Didomi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import java.net.URL
import testing.idleUntil

/** Braze, gated by its vendor's consent: silent from a start without consent, its session reaches the collector once the user agrees. */
@RunWith(RobolectricTestRunner::class)
class BrazeAnalyticsTest {
    companion object {
        @BeforeClass @JvmStatic fun startWithoutConsent() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
            // Refusing before any test starts means the first activity comes up without Braze.
            Didomi.getInstance().setUserDisagreeToAll()
        }

        @AfterClass @JvmStatic fun consentAgain() {
            // Agreement is restored so test classes run later see consent given again.
            Didomi.getInstance().setUserAgreeToAll()
        }
    }

    private fun brazeEvents(): JsonArray = JsonArray().apply {
        // The collect endpoint returns every tracked event as a JSON array. Only the Braze entries
        // are kept.
        JsonParser.parseString(URL(BackendStub.start().baseUrl() + "collect").readText()).asJsonArray
            .filter { it.asJsonObject["tracker"]?.asString == "braze" }.forEach { add(it) }
    }

    @Test
    fun sessionReachesTheCollectorOnlyAfterConsent() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // provider21 yields the AppInitializer that holds brazeManager.
        val braze = ((app.generatedComponent() as NetworkComponent).provider21.get() as AppInitializer).brazeManager
        // Only this test's events count: earlier tests of the run may have left Braze events in the collector.
        val before = brazeEvents().size()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(braze.braze)

        // The consent time is taken in seconds so it can be compared with the events' time fields.
        // One second of slack is allowed when comparing.
        val agreedAt = System.currentTimeMillis() / 1000.0
        Didomi.getInstance().setUserAgreeToAll()
        assertNotNull(braze.braze)
        // The ad page opened after the consent starts Braze's session.
        Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(app, 101L)).setup()
        // The session event is sent asynchronously, so the test waits for the collector to gain
        // events beyond the earlier count.
        idleUntil(10) { brazeEvents().size() > before }
        val events = brazeEvents().drop(before)
        // The first event after consent must be the session start, "ss".
        assertEquals("ss", events[0].asJsonObject["event"].asString)
        assertTrue(events.all { it.asJsonObject["time"].asDouble >= agreedAt - 1 })
    }

    /** Braze follows each change of consent once, not once per earlier change; its session listener is registered once. */
    @Test
    fun eachConsentChangeSetsBrazeUpOnce() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val braze = ((app.generatedComponent() as NetworkComponent).provider21.get() as AppInitializer).brazeManager
        // Reflection reads Application's private list of lifecycle callbacks in order to count
        // Braze's session listeners.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        fun sessionListeners() = (callbacks.get(app) as List<*>).count { it is BrazeActivityLifecycleCallbackListener }
        try {
            // Six refuse-and-agree cycles: if each agreement registered a listener, the count
            // would reach six rather than one.
            repeat(6) {
                Didomi.getInstance().setUserDisagreeToAll()
                assertNull(braze.braze)
                Didomi.getInstance().setUserAgreeToAll()
                assertNotNull(braze.braze)
            }
            assertEquals(1, sessionListeners())
        } finally {
            // Leaves consent refused, as the class began; @AfterClass agrees again afterwards.
            Didomi.getInstance().setUserDisagreeToAll()
        }
    }
}
