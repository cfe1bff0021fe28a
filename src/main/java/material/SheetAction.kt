package material

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalSheetAccess
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A modal bottom sheet's accessibility action as the sheet's semantics set it (app.chat.handlers.LambdaDispatcher
 * kind 24; the first commit lacks it): kind 0 dismisses the sheet, 1 expands it, 2 collapses it to half. The move
 * runs only when the sheet accepts the new value; the action reports itself handled either way.
 */
@OptIn(ExperimentalMaterialApi::class)
class SheetAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val target = when (kind) {
            0 -> ModalBottomSheetValue.Hidden
            1 -> ModalBottomSheetValue.Expanded
            else -> ModalBottomSheetValue.HalfExpanded
        }
        if (ModalSheetAccess.confirmValueChange(sheetState, target)) {
            scope.launch {
                when (kind) {
                    0 -> sheetState.hide()
                    1 -> suspendCoroutineUninterceptedOrReturn<Unit> { ModalSheetAccess.expand(sheetState, it) }
                    else -> suspendCoroutineUninterceptedOrReturn<Unit> { ModalSheetAccess.halfExpand(sheetState, it) }
                }
            }
        }
        return true
    }
}
