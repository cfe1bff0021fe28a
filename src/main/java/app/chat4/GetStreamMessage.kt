/*
 * Fetches one message by id through the messaging gateway, using the session token that
 * StreamConnector saved. It returns StreamGetMessageSuccess or StreamGetMessageFailure.
 */
package app.chat4

import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl
import app.dispatch5.PreferencesManager
import app.network.SafeSuspendCall

class GetStreamMessage(
    private val messagingGateway: NetworkMessagingGatewayImpl,
    private val preferencesManager: PreferencesManager,
) : SafeSuspendCall<String, ConsumerWrapper>() {
    override suspend fun execute(parameter: String): ConsumerWrapper {
        return fetchStreamMessage(parameter)
    }

    suspend fun fetchStreamMessage(messageId: String): ConsumerWrapper {
        val sessionToken = preferencesManager.preferences.getString("STREAM_SESSION_TOKEN", null)
        // With no stored token, the call fails at once and the gateway is never reached.
        return if (sessionToken == null) {
            StreamGetMessageFailure
        } else {
            val message =
                messagingGateway.getMessage(
                    id = messageId,
                    token = sessionToken,
                )
            // A null from the gateway gives the same failure as a missing token, so callers cannot
            // tell the two apart.
            if (message != null) {
                StreamGetMessageSuccess(message)
            } else {
                StreamGetMessageFailure
            }
        }
    }
}
