package app.session

import app.conversation.DraftResult

/**
 * The conversation info screen's draft lookup (app.chat.sync.AccountViewModel.loadDraft; the first
 * commit lacks the type): [execute] reads the draft of the channel named by its argument.
 */
interface ChatRepository {
    suspend fun execute(channelName: String): Result<DraftResult>
}
