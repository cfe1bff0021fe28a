package app.conversation.state

import app.presence.LastActive

/**
 * Snapshot of one conversation screen. channelName and channelImageUrl may be null.
 */
data class ConversationUiState(
    val loadingState: LoadingState,
    val navigationState: ConversationNavigationState,
    val snackBarState: SnackBarState,
    val lastActive: LastActive,
    val showBuyerProtectionAlert: Boolean,
    val showInfoButton: Boolean,
    val channelName: String?,
    val channelImageUrl: String?,
)
