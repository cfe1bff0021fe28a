/*
 * Registers the user with the messaging gateway, saves a fresh session token to shared
 * preferences, then subscribes to push, returning whether the sequence succeeded; execute runs
 * this same sequence.
 */
package app.chat4

import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import app.network.SafeSuspendCall
import app.orders.HashUtils.putPreference as saveToSharedPref
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl

class PushSessionManager(
    private val gateway: NetworkMessagingGatewayImpl,
    private val preferencesManager: PreferencesManager,
    errorLogger: ErrorLogger
) : SafeSuspendCall<Unit, Boolean>() {
    override suspend fun execute(param: Unit): Boolean {
        return syncSession()
    }

    suspend fun syncSession(): Boolean {
        gateway.createUser()
        // Returns before subscribing when no token came back, so subscribeToPush is reached only
        // after a token has been saved.
        if (!refreshSessionToken()) return false

        return gateway.subscribeToPush()
    }

    suspend fun refreshSessionToken(): Boolean {
        val streamSessionToken = gateway.getSessionToken()

        // A null token leaves the stored value as it was and is logged instead of saved.
        if (streamSessionToken != null) {
            saveToSharedPref(
                preferencesManager.preferences,
                "STREAM_SESSION_TOKEN",
                streamSessionToken
            )
            return true
        }
        ErrorLogger.log(Exception("Failed to update Stream session token"))
        return false
    }
}
