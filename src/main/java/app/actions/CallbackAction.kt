package app.actions

import app.links.CheckoutPromoLink

/**
 * R8's merged click lambdas that hand a value to a screen's [callback] (app/attachment/ComposeContentLambda):
 * [kind] 6 is the checkout promo card's button, which opens the checkout promo link; the others (27, the
 * close button) pass Unit.
 */
class CallbackAction(@JvmField val kind: Int, @JvmField val callback: Function1<Any?, Any?>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> callback.invoke(CheckoutPromoLink.checkoutPromo)
            // Inferred from its callers: the other kinds (the checkout overlay's close) get Unit.
            else -> callback.invoke(Unit)
        }
    }
}
