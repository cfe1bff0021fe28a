/*
 * Wraps each entered text in a TextEnteredAction and passes it to the view model's billing address
 * handler.
 */
package ui.order

import action.TextEnteredAction
import viewmodel.OrderViewModel

class OrderTextCallback(
    val viewModel: OrderViewModel,
    val type: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onBillingAddressAction(TextEnteredAction(text))
    }
}
