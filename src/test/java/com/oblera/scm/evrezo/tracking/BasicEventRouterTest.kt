/*
 * Registers three recording loggers with a BasicEventRouter, puts the router on M's bus and has
 * the about screen's presenter send its page event twice, once with the rate prompt hidden and
 * once with it shown. Running the main looper lets the posts arrive, after which each logger's
 * recorded EventMessages are compared. Two loggers share a key, which checks that a later
 * registration replaces an earlier one.
 */
package com.oblera.scm.evrezo.tracking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.bus.messages.EventMessage
import com.oblera.scm.evrezo.features.about.data.AboutScreenAgent
import com.oblera.scm.evrezo.features.about.view.AboutScreenPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A screen's event goes over M's bus to the router, which hands it to every registered tracker. */
@RunWith(RobolectricTestRunner::class)
class BasicEventRouterTest {

    /**
     * Only log records anything; the lifecycle callbacks are required by EventLogger and do
     * nothing here.
     */
    private class Tracker : EventLogger {
        val events = mutableListOf<EventMessage>()
        override fun log(event: EventMessage) { events += event }
        override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onStart(activity: Activity) {}
        override fun onDestroy(activity: Activity) {}
        override fun onSaveInstanceState(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onResume(activity: Activity) {}
        override fun onPause(activity: Activity) {}
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    @Test
    fun aboutPageViewReachesEachDestinationOnce() {
        val router = BasicEventRouter()
        val replaced = Tracker()
        val xiti = Tracker()
        val braze = Tracker()
        router.registerEventLogger("XITI", replaced)
        // This second registration under the same key replaces the first logger, so the first one
        // must end up with no events.
        router.registerEventLogger("XITI", xiti)
        router.registerEventLogger("BRAZE", braze)
        // The router has to be on the bus before the presenter posts, or the events reach no
        // logger.
        M.getMessageBus().register(router)

        // As DaggerAboutScreenComponent builds it: the agent on the app's preferences and bus.
        val agent = AboutScreenAgent(M.getPreferencesManager(), M.getMessageBus())
        val presenter = AboutScreenPresenter(agent)
        // The agent's rate visibility decides the event type: hidden gives PAGE_ABOUT, shown gives
        // PAGE_RATE_START_ABOUT.
        agent.setRateVisibility(false)
        presenter.sendScreenEvent()
        agent.setRateVisibility(true)
        presenter.sendScreenEvent()
        // This runs the work queued on the main looper before the router leaves the bus and the
        // lists are read.
        ShadowLooper.idleMainLooper()
        M.getMessageBus().unregister(router)

        assertEquals(0, replaced.events.size)
        assertEquals(listOf(EventType.PAGE_ABOUT, EventType.PAGE_RATE_START_ABOUT), xiti.events.map { it.eventType })
        // Both event types carry the same screen id to every logger.
        assertEquals(listOf("about_page", "about_page"), braze.events.map { it.screenId })
        assertEquals("other", xiti.events[0].level2Site)
    }
}
