package u00

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import form.data.OrderUiState
import ui.order.OrderAdItem

/**
 * The first item of the checkout order list (app.chat.handlers.ComposeBlockLambda kind 12, over the
 * order's form.data.OrderUiState), a composable item lambda (scope, composer, changed) under its R8
 * name: the ad (ui.order.OrderAdItem).
 */
class c_2(@JvmField val holder: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val item: @Composable (Any?) -> Unit = { OrderAdItem(holder as OrderUiState) }
        (item as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}
