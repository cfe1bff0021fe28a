// kotlinx.coroutines' flow {} builder (its internal SafeFlow, built on the block) under the name the
// decompiled holders.MultiTypeHolder.role gives it.
package builders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
fun BlockFlow(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> = flow(block)
