/*
 * Stand-in for the helpers around kotlinx's state flows that R8's merged app.geocode.DelegateHost names
 * (app.flow.AtomicFlow/Flows/MappedFlow; no served package holds these names): the state flow itself,
 * a state flow built from its first value, a flow mapped by kind, and handing a flow's current value
 * to a result sink.
 */
package app.flow

import app.work.ResultSink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias AtomicFlow = MutableStateFlow<Any?>

/** [source] as seen through R8's mapping [kind]: its values unchanged. */
class MappedFlow(val source: StateFlow<Any?>, val kind: Int) {
    val value: Any? get() = source.value
}

object Flows {
    @JvmStatic
    fun stateOf(value: Any?): AtomicFlow = MutableStateFlow(value)

    /** Hands [flow]'s current value to [sink]. */
    @JvmStatic
    fun collectInto(flow: MappedFlow, sink: ResultSink?): Any? {
        sink?.accept(flow.value)
        return Unit
    }
}
