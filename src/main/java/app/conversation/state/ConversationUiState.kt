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
    // The channel the info screen was last opened for, and whether the screen closes (the
    // conversation activity resets the first and finishes on the second).
    val channelIdForChannelInfo: String? = null,
    val channelTypeForChannelInfo: String? = null,
    val shouldFinish: Boolean = false,
    // Set while none of the channel's messages is the connected user's (app.chat.sync.ChannelMessageCollector).
    val isError: Boolean = false,
)
