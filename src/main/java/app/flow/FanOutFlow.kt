/*
 * Broadcasts each emitted value to every collector that is collecting at that moment, acting as
 * both the source and the sink of values. Registration, removal and delivery all take the same
 * mutex, so a collector joining or leaving waits until the current delivery round ends.
 */
package app.flow

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FanOutFlow<T> : Flow<T>, FlowCollector<T> {

    val mutex = Mutex()
    val collectors = hashSetOf<FlowCollector<T>>()

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            mutex.withLock {
                collectors.add(collector)
            }
            // The collector stays registered until its coroutine is cancelled, so this collect
            // never returns normally.
            awaitCancellation()
        } finally {
            // Removal runs as NonCancellable because the caller is already cancelled here and
            // withLock would otherwise fail.
            withContext(NonCancellable) {
                mutex.withLock {
                    collectors.remove(collector)
                }
            }
        }
    }

    override suspend fun emit(value: T) {
        mutex.withLock {
            collectors.forEach {
                // A failing collector does not stop delivery to the others.
                runCatching { it.emit(value) }
                // After each collector, a cancelled emitter stops the round rather than feeding
                // the remaining collectors.
                currentCoroutineContext().ensureActive()
            }
        }
    }
}
