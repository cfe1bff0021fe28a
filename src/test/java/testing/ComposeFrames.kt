package testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric gives each test a new Choreographer, but Compose's UI dispatchers (kept for the thread) wait for a
 * frame of the first test's, which never comes: their frame work is run here, so screens recompose in later tests.
 */
fun runComposeFrames() {
    for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
        val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
            .get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}

/**
 * When Robolectric clears the looper after a test, a dispatch that Compose's UI dispatchers had posted is dropped while
 * they still count it as scheduled, so no later dispatch is posted: a test with a Compose screen calls this first.
 */
fun resetComposeDispatchers() {
    for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
        val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
}
