package app.conversation.state

/** Whether the conversation screen is loading its channel. */
sealed interface LoadingState {
    object Loading : LoadingState

    object Idle : LoadingState
}
