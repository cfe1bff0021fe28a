package network

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device has a working network: the mail screen waits on
 * it before it shows the inbox. `app.chat.ui.AdManagerBinding` of kind 9 implements it.
 */
interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
