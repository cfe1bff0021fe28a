/*
 * Lets one object serve as an RxJava Consumer, as a Function that returns a Single, or as an
 * Action, with kind choosing how target is cast and called. apply and accept forward the value to
 * target; run reads a view from target and hides its loading indicator. The kind has to match the
 * real type of target, or the cast throws ClassCastException.
 */
package app.dispatch

import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity
import app.chat.compose.CallbackDispatcher
import app.ui.deletereason.DeleteReasonDependencies
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Rx callback whose target and behaviour are chosen by [kind].
class PaymentActionAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Consumer<Any>, Function<Any, Single<*>>, Action {

    override fun apply(value: Any): Single<*> =
        when (kind) {
            // These kinds expect a BoundReferenceInvoker, and its result must be a Single, or the
            // cast fails.
            0, 2, 5, 8, 9, 10 -> (target as BoundReferenceInvoker).invoke(value) as Single<*>
            else -> (target as PaymentResultHandler).invoke(value) as Single<*>
        }

    override fun accept(value: Any) {
        when (kind) {
            // Whatever the handler returns is dropped, since a Consumer returns nothing.
            1,
            3,
            4,
            6,
            7,
            11,
            12,
            14,
            15,
            16,
            -> (target as PaymentResultHandler).invoke(value)
            17 -> (target as (Any?) -> Any?).invoke(value)
            18 -> (target as CallbackDispatcher).invoke(value)
            19,
            20,
            21,
            22,
            23,
            24,
            -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    override fun run() {
        val view = (target as DeleteReasonDependencies).view
        // A null view means nothing is attached, so there is nothing to hide.
        if (view != null) {
            (view as DeleteReasonActivity).hideLoading()
        }
    }
}
