package b00

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import form.data.OrderUiState
import ui.order.OrderFormItem

/**
 * The second item of the checkout order list (app.chat.handlers.ComposeBlockLambda kind 12: the order's
 * state, its action callback, the list state and the entry callback), a composable item lambda (scope,
 * composer, changed) under its R8 name: the form (ui.order.OrderFormItem), whose changes go to the action callback.
 */
class v_2(
    @JvmField val holder: Any?,
    @JvmField val onAction: Any?,
    @JvmField val listState: Any?,
    @JvmField val onEntry: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val item: @Composable (Any?) -> Unit = { OrderFormItem(holder as OrderUiState, onAction as (Any?) -> Any?) }
        (item as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}
