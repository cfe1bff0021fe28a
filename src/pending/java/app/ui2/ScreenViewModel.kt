package app.ui2

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

// Collects snapshots of the flow function and restarts the block for each new value.
class ScreenViewModel(
    private val flow: () -> Any?,
    private val block: suspend (Any?) -> Unit,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(value: CoroutineScope) {
        // Starts null; the emitter writes each new job here so the next value can cancel it.
        val ref = Ref.ObjectRef<Job?>()
        snapshotFlow(flow).collect(FlowEmitter(ref, value, block, variant))
    }
}
