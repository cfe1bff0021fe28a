package app.conversation.state

/** The conversation screen's snackbar. */
sealed interface SnackBarState {
    object SnackBarIdle : SnackBarState

    object SnackBarHidden : SnackBarState

    /** A message was flagged, or flagging it failed. */
    object MessageFlagSuccess : SnackBarState

    object MessageFlagFailed : SnackBarState

    /** The warning shown when a link in a message is tapped. */
    object LinkClickWarning : SnackBarState

    /** An image of the conversation failed to load. */
    object ImageLoadFailed : SnackBarState
}
