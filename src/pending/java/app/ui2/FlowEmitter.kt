/*
 * Keeps at most one run of action going for values from a flow: each emitted value stops and
 * awaits the job held in the shared ref, then launches a new one.
 */
package app.ui2

import app.lambdas.CancelSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Cancels and joins the previously launched run before launching one for the new value.
class FlowEmitter(
    private val ref: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: suspend (Any?) -> Unit,
    private val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val job = ref.element
        if (job != null) {
            // variant only picks the cancellation cause.
            if (variant == 0) {
                job.cancel(CheckoutViewModel())
            } else {
                job.cancel(CancelSignal())
            }
            // Joining ensures the old run has fully finished before the next one starts.
            job.join()
        }
        ref.element = scope.launch(block = SuspendLambdaRunner(action, value, scope, variant))
    }
}
