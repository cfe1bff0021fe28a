package app.conversation.state

/** Whether the user's channels are being loaded. */
sealed interface ChannelLoadingState {
    object ChannelIdle : ChannelLoadingState

    object ChannelLoading : ChannelLoadingState
}
