/*
 * Drives ConnectionStatusReceiver by hand: it sets the active network on Robolectric's shadow
 * ConnectivityManager, calls onReceive directly with a bare connectivity-change intent, and counts
 * the NetworkRestoredMessage posts an anonymous Otto subscriber on M's bus receives. The
 * disconnected state comes first, then the connected one, so the count must go from 0 to 1.
 */
package com.oblera.scm.evrezo.network.receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.bus.messages.NetworkRestoredMessage
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The splash screen's connectivity receiver tells the older screens on M's bus when the network comes back, and only then. */
@RunWith(RobolectricTestRunner::class)
class ConnectionStatusReceiverTest {

    @Test
    fun onlyARestoredConnectionIsAnnounced() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow lets the test choose the NetworkInfo that the real ConnectivityManager
        // reports as active, which is what the receiver sees.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val restored = mutableListOf<NetworkRestoredMessage>()
        // Otto finds the @Subscribe method on the registered object's class, so an anonymous
        // object is enough to collect the posts.
        val screen = object {
            @Subscribe fun on(message: NetworkRestoredMessage) { restored += message }
        }
        M.getMessageBus().register(screen)
        // The same intent carries no extras and is used for both calls, so the only difference
        // between the two deliveries is the active network set just before each one.
        val change = Intent(ConnectivityManager.CONNECTIVITY_ACTION)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        ConnectionStatusReceiver().onReceive(app, change)
        assertEquals(0, restored.size)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        ConnectionStatusReceiver().onReceive(app, change)
        assertEquals(1, restored.size)
        // Unregistering stops this list from growing on posts to M's bus after the test ends.
        M.getMessageBus().unregister(screen)
    }
}
