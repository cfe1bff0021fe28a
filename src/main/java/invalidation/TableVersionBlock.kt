package invalidation

import holders.MultiTypeHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of holders.MultiTypeHolder.role's flow, built as R8 left its suspend lambda (holder,
 * table id, completion): over the holder's table version counters (kind 7) it emits the version of
 * [tableId] each time the counters change.
 */
class TableVersionBlock(
    private val holder: MultiTypeHolder,
    private val tableId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        holder.collectFlow { versions -> collector.emit((versions as IntArray)[tableId]) }
    }
}
