@file:JvmName("Waits")

package testing

import org.robolectric.shadows.ShadowLooper

/**
 * The app answers from other threads (the backend stand-in, its coroutines): runs [step] (by default the main looper's
 * due work) until [done] holds or [seconds] pass, and tells which.
 */
@JvmOverloads
fun idleUntil(seconds: Int, step: () -> Unit = { ShadowLooper.idleMainLooper() }, done: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + seconds * 1_000_000_000L
    while (true) {
        step()
        if (done()) return true
        if (System.nanoTime() > deadline) return false
        Thread.sleep(50)
    }
}
