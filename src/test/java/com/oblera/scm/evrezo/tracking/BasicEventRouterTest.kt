package com.oblera.scm.evrezo.tracking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.bus.messages.EventMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The older screens post their events on M's bus; the router hands each one to every registered tracker. */
@RunWith(RobolectricTestRunner::class)
class BasicEventRouterTest {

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
    fun eventPostedOnTheBusReachesEachDestinationOnce() {
        val router = BasicEventRouter()
        val replaced = Tracker()
        val xiti = Tracker()
        val braze = Tracker()
        router.registerEventLogger("XITI", replaced)
        router.registerEventLogger("XITI", xiti)
        router.registerEventLogger("BRAZE", braze)
        M.getMessageBus().register(router)

        val message = EventBuilder().eventType(EventType.PAGE_AD_VIEW).level2Site("account").pulseScreenId("home_page").build()
        M.getMessageBus().post(message)
        ShadowLooper.idleMainLooper()
        M.getMessageBus().unregister(router)

        assertEquals(0, replaced.events.size)
        assertSame(message, xiti.events.single())
        assertEquals("home_page", braze.events.single().screenId)
    }
}
