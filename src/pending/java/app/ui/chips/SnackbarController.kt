package app.ui.chips

import eg0.a0_2
import eg0.c0_2
import app.ui.compose3.r5_2
import app.ui.compose3.x5_2

/**
 * Shows snackbar messages on [snackbarHostState] from non-suspending code, using [coroutineScope].
 */
class SnackbarController(
    val snackbarHostState: x5_2,
    val coroutineScope: a0_2,
) {
    /**
     * Does not suspend; the message is handed to ShowSnackbarBlock, started through
     * coroutineScope.
     */
    fun showSnackbar(message: String) {
        val duration = r5_2.Short
        c0_2.B(coroutineScope, null, app.chat.events2.ShowSnackbarBlock(this, message, null), 3)
    }
}
