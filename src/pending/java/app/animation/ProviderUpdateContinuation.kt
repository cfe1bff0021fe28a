/*
 * Runs one animation of animatable toward animation's target as a suspending block and reports how
 * it ended. It first seeds the velocity, target and running flag on animatable. It then drives a
 * fresh AnimationState through animate, whose frame callback can flag that clamping occurred. The
 * result is BoundReached when that flag was set, otherwise Finished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import handlers.AnimationFrameCallback
import java.util.concurrent.CancellationException

class ProviderUpdateContinuation(
    val animatable: AnimatableValue,
    val initialVelocity: Any?,
    val animation: TargetedAnimation,
    val startTime: Long,
    val block: ((Any?) -> Unit)?,
) : suspend () -> AnimationResult {

    override suspend fun invoke(): AnimationResult {
        try {
            animatable.internalState.velocityVector =
                animatable.typeConverter.convertToVector.invoke(initialVelocity) as FloatVector
            animatable.targetState.value = animation.targetValue
            animatable.runningState.value = true
            val state = animatable.internalState
            val endState = AnimationState(
                state.typeConverter,
                state.valueState.value,
                copyVector(state.velocityVector),
                state.lastFrameTimeNanos,
                Long.MIN_VALUE,
                state.isRunning,
            )
            // Set by the frame callback when the value had to be clamped to a bound.
            val clampingNeeded = kotlin.jvm.internal.b0_2()
            animate(endState, animation, startTime, AnimationFrameCallback(animatable, endState, block, clampingNeeded, 2))
            val endReason = if (clampingNeeded.a) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            animatable.endAnimation()
            return AnimationResult(endState, endReason)
        } catch (e: CancellationException) {
            animatable.endAnimation()
            throw e
        }
    }
}
