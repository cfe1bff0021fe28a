package app.orders.screen

import app.orders2.Action
import ordermodel.DismissWithdrawOfferConfirmation

/**
 * The my-orders screen's dismissal of the withdraw-offer question
 * (app/attachment/ComposeScreenLambda variant 2, kind 0), handed to the screen's [onEvent].
 */
class OrderEventLambda(@JvmField val kind: Int, @JvmField val onEvent: Function1<*, *>) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onEvent as (Action) -> Unit)(DismissWithdrawOfferConfirmation)
    }
}
