@file:JvmName("Waits")

package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.Queue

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

/**
 * Runs the main looper's due tasks, at most [tasks] of them: screen work that posts itself again without end (seen in
 * full runs) then ends the step, so that the wait's condition and bound still apply.
 */
fun idleMainBounded(tasks: Int = 10_000) {
    val queue = Looper.getMainLooper().queue
    val looper = shadowOf(Looper.getMainLooper())
    repeat(tasks) {
        if (queue.isIdle) return
        looper.runOneTask()
    }
}

/** A step for [idleUntil] that also moves the main looper's clock on, for work posted with a delay. */
val advanceClock: () -> Unit = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

/**
 * A step for [idleUntil] that runs the main looper and the Rx answers held in [answers] (pages that hold the stand-in's
 * answers until their views are attached, as a device's slower network does).
 */
fun runningHeld(answers: Queue<Runnable>): () -> Unit = {
    ShadowLooper.idleMainLooper()
    while (answers.isNotEmpty()) answers.poll().run()
    ShadowLooper.idleMainLooper()
}

/** Moves the main looper's clock on until [done] holds, for at most ten seconds, then runs what is due. */
fun settle(done: () -> Boolean) {
    idleUntil(10, advanceClock, done)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Moves the main looper's clock on and draws [activity]'s frames (as a device does; with [composeFrames], Compose's too)
 * until [check] answers, for at most ten seconds.
 */
fun <T : Any> settleUntil(activity: Activity, composeFrames: Boolean = false, check: () -> T?): T {
    var found: T? = null
    idleUntil(10, {
        advanceClock()
        if (composeFrames) runComposeFrames()
        val screen = activity.window.decorView
        if (screen.width > 0) screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
    }) { check()?.also { found = it } != null }
    return found ?: throw AssertionError("not reached in time")
}

/**
 * Material's SnackbarManager is one per JVM: a snackbar an earlier test left current (its time-out went with that test's
 * looper, its dismissal with that test's animations) keeps the next snackbar waiting behind it. Forgets both slots.
 */
fun forgetEarlierSnackbars() {
    val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    val instance = manager.getDeclaredField("snackbarManager").apply { isAccessible = true }.get(null) ?: return
    for (slot in listOf("currentSnackbar", "nextSnackbar")) {
        manager.getDeclaredField(slot).apply { isAccessible = true }.set(instance, null)
    }
}
