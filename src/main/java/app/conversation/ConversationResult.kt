package app.conversation

/**
 * What the session lookup finds for a channel (app.chat.sync.AccountViewModel's sessionRepository,
 * read by accountLoadCoroutine; the first commit lacks the type): [Loaded] when the user may open the
 * channel, which ends the screen's loading; any other result counts as an error.
 */
sealed interface ConversationResult {
    object Loaded : ConversationResult

    object Denied : ConversationResult
}
