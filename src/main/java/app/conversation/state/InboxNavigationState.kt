package app.conversation.state

/** Where the inbox goes next: nowhere yet, or [ShowConversationScreen]. */
sealed interface InboxNavigationState {
    object InboxNavigationIdle : InboxNavigationState
}
