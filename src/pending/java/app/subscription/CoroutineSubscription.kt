/*
 * Delivers events to a listener asynchronously: each onNext launches a coroutine in the held scope
 * that filters with the predicate and then calls the listener. dispose clears the listener and
 * marks the subscription closed.
 */
package app.subscription

import kotlinx.coroutines.launch
import app.scope.CoroutineScopeHolder
import r.ToolbarBinding
import r50.AppEvent

internal class CoroutineSubscription(
    private val scope: CoroutineScopeHolder,
    private val predicate: (AppEvent) -> Boolean,
    @Volatile
    private var listener: ToolbarBinding?
) : ErrorResponseConverter {

    @Volatile
    private var disposed: Boolean = false

    override fun dispose() {
        disposed = true
        listener = null
    }

    override fun onNext(event: AppEvent) {
        // Calling onNext after dispose throws IllegalStateException.
        check(!disposed) {
            "Subscription already disposed, onNext should not be called on it"
        }
        // The listener is read inside the coroutine, so an event launched just before dispose is
        // dropped once the coroutine runs.
        scope.launch {
            if (this@CoroutineSubscription.predicate(event)) {
                val toolbarBinding: ToolbarBinding? = this@CoroutineSubscription.listener
                toolbarBinding?.invoke(event)
            }
        }
    }

    override fun isDisposed(): Boolean {
        return disposed
    }

}
