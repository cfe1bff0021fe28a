package app.timer

import callbacks.Action
import com.google.android.gms.internal.ads.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block over [retryTask]: mode 0 keeps polling the task every three seconds,
 * any other mode runs it once.
 */
class RetryDelayCoroutine(
    private val retryTask: h0_2,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> delayAndRetry()
            else -> runRetry()
        }
    }

    /**
     * Loops until a_7 reads false. The flag is checked before each wait, so a false flag on entry
     * runs d at once with no delay. Otherwise c runs every three seconds.
     */
    suspend fun delayAndRetry() {
        while (true) {
            if (!retryTask.a_7) {
                (retryTask.d as Action).invoke()
                return
            }

            (retryTask.c as Action).invoke()

            delay(3_000L)
        }
    }

    suspend fun runRetry() {
        h0_2.g(retryTask)
    }
}
