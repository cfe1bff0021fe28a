package app.conversation.state

/** Where the conversation screen goes next. */
sealed interface ConversationNavigationState {
    object NavigationIdle : ConversationNavigationState
}
