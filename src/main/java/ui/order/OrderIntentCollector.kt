/*
 * Dispatches each order event from the collected flow to the matching handler given in the
 * constructor. Most events call one handler and return at once. A TransientValueEvent holds the
 * value in stateHolder for 500 ms, and the next event waits until that value is cleared.
 */
package ui.order

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import event.CancelEvent
import event.CloseEvent
import event.ConfirmEvent
import event.DismissEvent
import event.HelpEvent
import event.OrderEvent
import event.RetryEvent
import event.ScrollEvent
import event.TransientValueEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class OrderIntentCollector(
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val onLoading: (Boolean) -> Unit,
    val onSkip: () -> Unit,
    val listState: LazyListState,
    val onRetry: () -> Unit,
    val onClose: () -> Unit,
    val onCancel: () -> Unit,
    val onHelp: () -> Unit,
    val onTimeout: () -> Unit,
    val stateHolder: MutableState<Any?>,
) : FlowCollector<OrderEvent> {
    override suspend fun emit(value: OrderEvent) {
        when (value) {
            is DismissEvent -> onDismiss()
            is ConfirmEvent -> onConfirm()
            is TransientValueEvent -> {
                // Shows the value briefly, then clears it again.
                stateHolder.value = value.value
                // Because emit suspends here, the upstream flow is held back. If the coroutine is
                // cancelled during the delay, the value stays in place and is not reset to null.
                delay(500L)
                stateHolder.value = null
            }
            is ScrollEvent -> listState.f(1, -48)
            is RetryEvent -> onRetry()
            is CloseEvent -> onClose()
            is CancelEvent -> onCancel()
            is HelpEvent -> onHelp()
        }
    }
}
