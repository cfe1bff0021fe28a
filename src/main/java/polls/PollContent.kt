package polls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.chat.poll2.DeclarationDialogLambda

/**
 * The declaration dialog's content (the first commit lacks this file; DeclarationDialogLambda kind 0
 * recomposes it): the notice above the cancel ([onChecked]) and confirm ([onConfirm]) buttons, as
 * DeclarationDialogLambda kind 2 draws it for the orders screen's dialog.
 */
object PollContent {
    @JvmStatic
    @Composable
    fun content(onConfirm: () -> Unit, onChecked: (Any?) -> Unit) {
        DeclarationDialogLambda(onChecked, onConfirm, 2).invoke(currentComposer, 0)
    }
}
