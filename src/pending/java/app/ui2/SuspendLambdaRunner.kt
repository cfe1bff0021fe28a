/*
 * Body of one launched run: invokes block with its stored value, then cancels the scope it was
 * handed rather than the launched receiver.
 */
package app.ui2

import app.lambdas.CancelSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Runs the block for one value, then cancels the given scope.
class SuspendLambdaRunner(
    private val block: suspend (Any?) -> Unit,
    private val receiver: Any?,
    private val scope: CoroutineScope,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        block(receiver)

        // variant only picks which cancellation cause is used.
        if (variant == 0) {
            scope.cancel(CheckoutViewModel())
        } else {
            scope.cancel(CancelSignal())
        }
    }
}
