/*
 * Holds the inbox screen's loading, dialog, error and navigation flags.
 */
package app.conversation.state

data class InboxUiState(
    val isLoading: Boolean,
    val shouldShowDeleteConversationDialog: Boolean,
    val shouldShowError: Boolean,
    val navigationState: InboxNavigationState,
)
