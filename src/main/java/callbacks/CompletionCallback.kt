@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import androidx.compose.runtime.Recomposer
import java.util.concurrent.CancellationException

/**
 * The Recomposer's runner-job completion handler as R8 merged it (app.ui.compose4.SwitchingLambda kind
 * 16 hands it kind 20; the first commit lacks it): once the runner job ends after the effect job did,
 * the loop's close cause is the effect job's [cause], with the runner's own failure (not a
 * cancellation) added as suppressed, and the loop is shut down.
 */
class CompletionCallback(
    private val kind: Int,
    private val loop: Recomposer,
    private val cause: Throwable?,
) : (Throwable?) -> Unit {
    override fun invoke(runnerJobCause: Throwable?) {
        synchronized(loop.stateLock) {
            loop.closeCause = cause?.apply {
                if (runnerJobCause != null && runnerJobCause !is CancellationException) {
                    addSuppressed(runnerJobCause)
                }
            }
            loop._state.value = Recomposer.State.ShutDown
        }
    }
}
