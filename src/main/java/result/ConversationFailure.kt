package result

/** A conversation the server refused to start, with its message (may be null). */
data class ConversationFailure(val message: String?) : Result<Nothing>()
