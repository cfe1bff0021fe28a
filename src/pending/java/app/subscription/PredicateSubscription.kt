/*
 * Delivers events synchronously on the caller's thread, only those that pass the predicate, until
 * dispose clears the listener; onNext after dispose throws IllegalStateException.
 */
package app.subscription

import r50.AppEvent
import app.chat5.EventListener

internal class PredicateSubscription(
    private val predicate: (AppEvent) -> Boolean,
    listener: EventListener
) : ErrorResponseConverter {

    @Volatile
    private var disposed = false

    @Volatile
    private var listener: EventListener? = listener

    override fun dispose() {
        disposed = true
        listener = null
    }

    override fun onNext(event: AppEvent) {
        if (disposed) {
            throw IllegalStateException("Subscription already disposed, onNext should not be called on it")
        }
        if (predicate(event)) {
            // The volatile listener is read once per event, so a concurrent dispose only stops
            // later deliveries.
            listener?.onEvent(event)
        }
    }

    override fun isDisposed(): Boolean {
        return disposed
    }
}
