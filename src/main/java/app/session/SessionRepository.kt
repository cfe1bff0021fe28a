package app.session

/**
 * The conversation info screen's session lookup (app.chat.sync.AccountViewModel holds it; the
 * first commit lacks the type): [execute] loads the session of the channel named by its argument.
 */
interface SessionRepository {
    suspend fun execute(channelId: String): Result<Any?>
}
