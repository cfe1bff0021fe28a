package app.inbox.state

/** The chat inbox's screen state that app.attachment.ComposeScreenLambda variant 0 reads. */
data class InboxUiState(val isBottomBarVisible: Boolean)
