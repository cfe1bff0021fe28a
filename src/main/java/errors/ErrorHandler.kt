package errors

import app.forms.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error callback R8 merged for several subscriptions; kind 3, the
 * one its callers create, reports the failure through [ErrorLogger]. Also an RxJava consumer, for
 * the subscription that takes it directly.
 */
class ErrorHandler(val kind: Int) : (Any?) -> Unit, Consumer<Throwable> {
    override fun invoke(error: Any?) = ErrorLogger.log(error as Throwable)

    override fun accept(error: Throwable) = invoke(error)
}
