package conversation

/** Whether the messaging API deleted a conversation. */
sealed interface DeleteConversationResult

object DeleteConversationSuccess : DeleteConversationResult

object DeleteConversationFailure : DeleteConversationResult
