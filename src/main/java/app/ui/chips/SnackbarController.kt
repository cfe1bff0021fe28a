package app.ui.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * Shows snackbar messages on [snackbarHostState] from non-suspending code, using [coroutineScope].
 */
class SnackbarController(
    val snackbarHostState: SnackbarHostState,
    val coroutineScope: CoroutineScope,
) {
    /**
     * Does not suspend; the message is shown in a coroutine started through coroutineScope (R8's merged
     * block for it, app.chat.events2.SuspendTask kind 18, written here).
     */
    fun showSnackbar(message: String) {
        val duration = SnackbarDuration.Short
        coroutineScope.launch { snackbarHostState.showSnackbar(message, duration = duration) }
    }
}
