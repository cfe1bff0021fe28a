package app.ui.chips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarDuration as r5_2
import androidx.compose.material3.SnackbarHostState as x5_2

/**
 * Shows snackbar messages on [snackbarHostState] from non-suspending code, using [coroutineScope].
 */
class SnackbarController(
    val snackbarHostState: x5_2,
    val coroutineScope: CoroutineScope,
) {
    /**
     * Does not suspend; the message is shown in a coroutine started through coroutineScope (R8's merged
     * block for it, app.chat.events2.SuspendTask kind 18, written here).
     */
    fun showSnackbar(message: String) {
        val duration = r5_2.Short
        coroutineScope.launch { snackbarHostState.showSnackbar(message, duration = duration) }
    }
}
