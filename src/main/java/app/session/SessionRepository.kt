package app.session

import app.conversation.ConversationResult
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl

/**
 * The conversation info screen's session lookup (app.chat.sync.AccountViewModel holds it; the
 * first commit lacks the type): [execute] asks the messaging API whether the user may open the
 * channel its argument names (checkChannelAccess): [ConversationResult.Loaded] if so, else
 * [ConversationResult.Denied]; a failed call is the failure.
 */
class SessionRepository(private val gateway: NetworkMessagingGatewayImpl) {
    suspend fun execute(channelId: String): Result<ConversationResult> = runCatching {
        if (gateway.checkChannelAccess(channelId)) ConversationResult.Loaded else ConversationResult.Denied
    }
}
