package app.session

import app.conversation.AdInfoSuccess
import app.conversation.DraftResult
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl

/**
 * The conversation info screen's draft lookup (app.chat.sync.AccountViewModel.loadDraft; the first
 * commit lacks the type): [execute] asks the messaging API for the ad its argument names
 * (getAdInfo); the ad's details are the [DraftResult.Found] draft, an unavailable ad
 * [DraftResult.NotFound], a failed call the failure.
 */
class ChatRepository(private val gateway: NetworkMessagingGatewayImpl) {
    suspend fun execute(channelName: String): Result<DraftResult> = runCatching {
        when (val info = gateway.getAdInfo(channelName)) {
            // Inferred from its callers: an AdInfoSuccess is the found draft.
            is AdInfoSuccess -> DraftResult.Found(info.adInfo)
            else -> DraftResult.NotFound
        }
    }
}
