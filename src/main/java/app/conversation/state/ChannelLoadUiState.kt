package app.conversation.state

import io.getstream.chat.android.models.Channel

/** The user's channels as the gallery and inbox load them, with the last load's error. */
data class ChannelLoadUiState(
    val channelList: List<Channel>,
    val error: String?,
    val shouldShowError: Boolean,
    val loadingState: ChannelLoadingState,
)
