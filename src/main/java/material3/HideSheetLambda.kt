package material3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet header's close action (app/attachment/ComposeScreenLambda): hides the sheet, then calls
 * onDismiss once it is hidden, as the design module's titled sheet does.
 */
@OptIn(ExperimentalMaterial3Api::class)
class HideSheetLambda(
    private val scope: CoroutineScope,
    private val onDismiss: Function0<*>,
    private val sheetState: SheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                onDismiss()
            }
        }
    }
}
