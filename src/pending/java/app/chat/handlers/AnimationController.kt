/*
 * Runs a scroll animation on a coroutine, one short step at a time. request checks that the
 * direction can scroll, starts runLoop once through AnimationLaunchBlock kind 0, and posts a
 * ScrollInfo to a conflated channel. runLoop reuses the last request until it sees none, sees
 * ScrollInfo.DEFAULT, or the direction can no longer scroll. stop posts DEFAULT, waits for the job
 * and clears it.
 */
package app.chat.handlers

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.actions.y_2

/**
 * Runs an animation that smoothly scrolls the given [animatable].
 * The animation keeps going until [stop] is called or the [animatable]
 * can no longer scroll in the requested direction.
 */
class AnimationController(
    val animatable: y_2,
    val scope: CoroutineScope,
    val durationMs: () -> Float,
) {
    /**
     * Set by the first request and cleared only by stop, so while it is non-null, later requests
     * just post to the channel.
     */
    var job: Job? = null
    /**
     * Conflated: only the newest unread request is kept, so a burst of requests collapses into the
     * latest one.
     */
    val requests = Channel<ScrollInfo>(Channel.CONFLATED)

    suspend fun runLoop() {
        var info: ScrollInfo? = null
        while (true) {
            // A newer request replaces the current one; otherwise the current one is repeated.
            info = requests.tryReceive().getOrNull() ?: info
            if (info == null || info == ScrollInfo.DEFAULT) return

            val direction = info.direction
            val maxScrollDistanceProvider = info.maxScrollDistanceProvider
            val speedPxPerMs = durationMs() * info.speedMultiplier / 1_000f
            // Runs on every pass, before the direction check that may end the loop.
            info.onScroll()

            val canScrollDirection = when (direction) {
                PageState.UP -> animatable.c()
                PageState.DOWN -> animatable.d()
            }
            if (!canScrollDirection) return

            val maxScrollDistance = maxScrollDistanceProvider()
            if (maxScrollDistance <= 0f) {
                // No distance yet: wait 100 ms and poll again instead of returning.
                delay(100L)
            } else {
                // Distance over speed, clamped to 1..100 ms; for example, 300 px at 2 px/ms gives
                // 150, which is cut to 100.
                val stepDurationMs = (maxScrollDistance / speedPxPerMs)
                    .toLong().coerceIn(1L, 100L)
                // Scales the distance to the clamped step: 100 / 150 * 300 = 200 px in 100 ms,
                // which is still 2 px/ms.
                val computedSpeed = stepDurationMs / (maxScrollDistance / speedPxPerMs) *
                        maxScrollDistance
                val targetValue = when (direction) {
                    PageState.UP -> -computedSpeed
                    PageState.DOWN -> computedSpeed
                }
                val animationSpec = tween<Float>(
                    durationMillis = stepDurationMs.toInt(),
                    easing = b0.y_2.c,
                )
                animatable.animateScrollBy(targetValue, animationSpec)
            }
        }
    }

    fun request(direction: PageState, speedMultiplier: Float, maxScrollDistanceProvider: () -> Float, onScroll: suspend () -> Unit): Boolean {
        val canScrollDirection = when (direction) {
            PageState.UP -> animatable.c()
            PageState.DOWN -> animatable.d()
        }
        if (!canScrollDirection) return false

        if (job == null) {
            job = scope.launch(
                block = AnimationLaunchBlock(this, 0),
            )
        }
        requests.trySend(ScrollInfo(direction, speedMultiplier, maxScrollDistanceProvider, onScroll))
        return true
    }

    suspend fun stop() {
        // DEFAULT makes a loop that reaches its next poll return by itself; cancelAndJoin then
        // waits for it to finish before the job is cleared.
        requests.send(ScrollInfo.DEFAULT)
        job?.cancelAndJoin()
        job = null
    }
}
