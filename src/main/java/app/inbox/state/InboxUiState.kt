package app.inbox.state

/** Missing from the first commit: the chat inbox's screen state that app.attachment.ComposeScreenLambda variant 0 reads. */
data class InboxUiState(val isBottomBarVisible: Boolean)
