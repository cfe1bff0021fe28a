// kotlinx.coroutines' catch operator (the flow class its inlined unsafeFlow builds over the source
// and the handler) under the name the decompiled holders.MultiTypeHolder.role gives it.
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

typealias CoroutineUtils = Flow<Any?>

@Suppress("FunctionName")
fun CoroutineUtils(source: Flow<Any?>, handler: suspend FlowCollector<Any?>.(Throwable) -> Unit): CoroutineUtils =
    source.catch(handler)
