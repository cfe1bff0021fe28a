package app.conversation.state

import io.getstream.chat.android.models.Channel

/** The user's channels as the gallery and inbox load them, with the last load's error. */
data class ChannelLoadUiState(
    val channelList: List<Channel>,
    val error: String?,
    val shouldShowError: Boolean,
    val loadingState: ChannelLoadingState,
    /** The gallery's image waiting for the storage permission before it is saved. */
    val pendingImage: messaging3.MessageAttachment? = null,
    /** Whether the gallery tells that the storage permission was refused. */
    val showPermissionDenied: Boolean = false,
)
