package com.oblera.scm.evrezo.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.oblera.scm.evrezo.tracking.OlderScreens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import testing.idleUntil
import testing.texts

/**
 * The message center's notifications page (MyNotificationsFragment): nothing in the first commit hosts it, so it is
 * opened in a plain activity. It shows its fixed no-notifications page and sends its page view to the trackers.
 */
@RunWith(RobolectricTestRunner::class)
class MyNotificationsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theNotificationsPageShowsThatThereAreNoneAndItsPageViewReachesTheCollector() {
        val before = OlderScreens.collected()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MyNotificationsFragment()).commitNow()
            val shown = texts(host.get().window.decorView)
            assertTrue(shown.toString(), shown.containsAll(listOf("No notifications", "News about your ads and messages will show here.")))
            assertTrue(idleUntil(20) { OlderScreens.named(OlderScreens.collected() - before, "message_center_notifications").isNotEmpty() })
        } finally {
            host.pause().stop().destroy()
            OlderScreens.forget(before)
        }
    }
}
