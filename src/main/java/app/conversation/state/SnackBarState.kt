package app.conversation.state

/** The conversation screen's snackbar. */
sealed interface SnackBarState {
    object SnackBarIdle : SnackBarState

    object SnackBarHidden : SnackBarState
}
