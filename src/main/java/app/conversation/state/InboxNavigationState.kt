package app.conversation.state

/** Where the inbox goes next: nowhere yet, or [ShowConversationScreen]. */
sealed interface InboxNavigationState {
    object InboxNavigationIdle : InboxNavigationState

    /** Opens the conversation of channel [channelCid], at message [messageId] (none: at its end). */
    data class ShowConversationScreen(val channelCid: String, val messageId: String?) : InboxNavigationState
}
