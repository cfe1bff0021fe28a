/*
 * Disconnects by stopping push, flushing the gateway and clearing the saved session token.
 */
package app.chat4

import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl
import app.drawing.ObjectHolder
import app.dispatch5.PreferencesManager
import app.orders.HashUtils
import app.network.SafeSuspendCall

class StreamDisconnect(
    private val gateway: ObjectHolder,
    private val preferencesManager: PreferencesManager,
    private val messagingGateway: NetworkMessagingGatewayImpl,
) : SafeSuspendCall<Unit, Unit>() {
    override suspend fun execute(parameter: Unit) {
        return disconnect()
    }

    suspend fun disconnect() {
        messagingGateway.unsubscribeFromPush()
        gateway.flushPending()
        // After the token is cleared, GetStreamMessage returns failure until StreamConnector runs
        // again.
        HashUtils.putPreference(preferencesManager.preferences, "STREAM_SESSION_TOKEN", null)
    }
}
