package app.session

import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl

/**
 * The conversation info screen's session lookup (app.chat.sync.AccountViewModel holds it; the
 * first commit lacks the type): [execute] asks the messaging API whether the user may open the
 * channel its argument names (checkChannelAccess); a failed call is the failure.
 */
class SessionRepository(private val gateway: NetworkMessagingGatewayImpl) {
    suspend fun execute(channelId: String): Result<Any?> = runCatching { gateway.checkChannelAccess(channelId) }
}
