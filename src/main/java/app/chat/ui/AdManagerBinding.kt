package app.chat.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import app.consent.PrivacySettings
import app.ui.util.ViewUtils2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import network.NetworkMonitor

/**
 * R8's merge of several two-value holders under one name; [kind] tells
 * them apart: the ad manager container's view binding (kind 23: its root and the ad placeholder),
 * an included layout's binding (its root and message text), the network monitor (kind 9: the app
 * context) and the ad manager's settings (the context and the privacy consent).
 */
class AdManagerBinding(val kind: Int, val view: Any?, val second: Any?) : NetworkMonitor {

    constructor(context: Context, kind: Int) : this(kind, context, null)

    constructor(context: Context, privacySettings: PrivacySettings) : this(0, context, privacySettings)

    /** The ad placeholder of the ad manager container. */
    val container: ViewGroup get() = second as ViewGroup

    /** The text of an included alert layout. */
    val message: View get() = second as View

    /**
     * Emits the current state, then each change: true while a network with internet access is up.
     */
    override val isOnline: Flow<Boolean>
        get() = callbackFlow {
            val manager = (view as Context).getSystemService(ConnectivityManager::class.java)
            fun online() = manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(manager.getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                }
                override fun onLost(network: Network) { trySend(false) }
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    trySend(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                }
            }
            trySend(online())
            manager.registerDefaultNetworkCallback(callback)
            awaitClose { manager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()

    companion object {
        @JvmStatic
        fun hide(view: View) = ViewUtils2.hideView(view)
    }
}
