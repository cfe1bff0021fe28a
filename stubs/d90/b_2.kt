/*
 * Stand-in for an obfuscated chat SDK collector under its R8 name (no registry serves the SDK), as
 * androidx.lifecycle.o0_2 kind 11 collects a message's progress through it: R8's merged flow collector, kind 3 hands
 * each value to the collector it wraps.
 */
package d90

import kotlinx.coroutines.flow.FlowCollector

class b_2(@JvmField val collector: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
