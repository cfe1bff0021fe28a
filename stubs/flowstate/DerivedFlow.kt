// Stand-in for the chat SDK's derived state flow (a StateFlow read from other state flows), as
// app.chat.ui5.ChatUiUtils.combineFlows/mapFlow build it: value computes the current value from the
// sources, collecting follows the given flow of changes, skipping repeats.
package flowstate

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class DerivedFlow(private val getValue: () -> Any?, private val flow: Flow<Any?>) : StateFlow<Any?> {
    override val replayCache: List<Any?> get() = listOf(value)
    override val value: Any? get() = getValue()

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        coroutineScope { flow.distinctUntilChanged().stateIn(this).collect(collector) }
    }
}
