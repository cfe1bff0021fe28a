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
