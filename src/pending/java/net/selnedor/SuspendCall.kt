/*
 * Wraps an already available result as a call. await returns it on the scope's context, and
 * enqueue hands it to the callback from a coroutine launched in the scope.
 */
package net.selnedor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class SuspendCall<T : Any>(
    scope: n60.a_2,
    private val delegate: sb0.a_2,
) : tb0.d_2<T> {
    private val scope: CoroutineScope = scope

    override suspend fun await(): sb0.a_2 = withContext(scope.coroutineContext) {
        delegate
    }

    override fun cancel() {
        // Nothing to cancel.
    }

    override fun enqueue(callback: tb0.a_2<T>) {
        scope.launch(e90.a_2.a) {
            callback.onResult(delegate)
        }
    }

    /**
     * Passes an empty callback, so the result is dropped.
     */
    override fun enqueue(): Unit = enqueue { }
}
