/*
 * Builds a NetworkState from the connectivity manager with connected, validated, metered and
 * not-roaming flags. When there is no active network info, both the connected and the not-roaming
 * flags are false.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.chat.flow.NetworkState
import app.adapter.ActiveNetworkCompat
import app.adapter.NetworkCapabilitiesCompat
import w7.TagFormatter

object NetworkStateUtils {

    @JvmField
    val tag: String = TagFormatter.tagWithPrefix("NetworkStateTracker")

    @JvmStatic
    fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val isActive = activeNetworkInfo != null && activeNetworkInfo.isConnected
        // Validation is false when no capabilities are found, and a SecurityException is logged as
        // a warning and also yields false, so it does not abort the whole read.
        val isValidated = try {
            val capabilities = NetworkCapabilitiesCompat.getCapabilities(
                connectivityManager,
                ActiveNetworkCompat.getActiveNetwork(connectivityManager)
            )
            if (capabilities != null) {
                NetworkCapabilitiesCompat.hasCapability(capabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                false
            }
        } catch (e: SecurityException) {
            TagFormatter.get().warning(tag, "Unable to validate active network", e)
            false
        }
        // The metered flag comes straight from the manager, independent of whether active network
        // info exists.
        val isMetered = connectivityManager.isActiveNetworkMetered()
        val isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming
        return NetworkState(isActive, isValidated, isMetered, isNotRoaming)
    }
}
