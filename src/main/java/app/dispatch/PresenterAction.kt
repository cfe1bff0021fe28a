package app.dispatch

import app.navigation.PayFragment
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The pay presenter's step once the basket or the payment answer is
 * in (PayFragment and PaymentResultHandler map through it, ButtonClickListener runs it on the
 * answer). The loading dialog the screen showed before the request closes, and the answer goes on
 * unchanged. [kind] is the call site's.
 */
class PresenterAction(
    @JvmField val presenter: BasketPaymentView,
    @JvmField val kind: Int,
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(value: Any): Any {
        accept(value)
        return value
    }

    override fun accept(value: Any) {
        (presenter.view as PayFragment?)?.hideLoading()
    }
}
