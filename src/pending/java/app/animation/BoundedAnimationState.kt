/*
 * Keeps one animated value inside a SheetState and exposes its value and running flag, with the
 * running flag and current value held in Compose state made by StateFactory. Upper and lower bound
 * vectors are chosen from the vector's dimension, and coerceInBounds clamps a target into them
 * component by component. runAnimation, snapTo and stop each wrap their work in a task object that
 * holds this instance. They pass that task to Mutex.mutate together with the same mutex field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import app.util.AppUtils
import app.ui.compose.ComposeUtils
import app.ui.compose.StateFactory

/**
 * The converter maps values to and from AnimationVector, and every conversion in this class goes
 * through it; anchor only feeds the default spec.
 */
class BoundedAnimationState(
    initialValue: Any?,
    val converter: TwoWayConverter,
    val anchor: Any? = null
) {
    val defaultSpec = DefaultSpec(anchor)

    val animatable: SheetState = SheetState(converter, initialValue)

    val isRunning: Boolean
        get() = running.value as Boolean

    val value: Any?
        get() = animatable.valueState.value

    val running: ComposeUtils = StateFactory.stateOf(false)
    val current: ComposeUtils = StateFactory.stateOf(initialValue)
    val mutex: Mutex = Mutex()

    val minVector: AnimationVector
    val maxVector: AnimationVector

    val currentMin: AnimationVector
    val currentMax: AnimationVector

    init {
        // The bounds depend only on the vector's runtime type, so any vector that is not 1D, 2D or
        // 3D gets the 4D bounds.
        minVector = when (animatable.vector) {
            is Vector1D  -> VectorBounds.MIN_1D
            is Vector2D  -> VectorBounds.MIN_2D
            is Vector3D  -> VectorBounds.MIN_3D
            else         -> VectorBounds.MIN_4D
        }
        maxVector = when (animatable.vector) {
            is Vector1D  -> VectorBounds.MAX_1D
            is Vector2D  -> VectorBounds.MAX_2D
            is Vector3D  -> VectorBounds.MAX_3D
            else         -> VectorBounds.MAX_4D
        }
        // Both current bounds begin as the same objects as the defaults.
        currentMin = minVector
        currentMax = maxVector
    }

    fun coerceInBounds(target: Any?): Any? {
        // When the current bounds equal the defaults, no conversion is done and the target is
        // returned as given.
        if (currentMin != minVector || currentMax != maxVector) {
            val q = converter.toVector.invoke(target) as AnimationVector
            var changed = false
            for (i in 0 until q.size()) {
                // Each out-of-range component is clamped on its own; with bounds 0..1, a component
                // of 5 becomes coerceFloat(5, 0, 1) and in-range components stay as they are.
                if (q.get(i) < currentMin.get(i) || q.get(i) > currentMax.get(i)) {
                    q.set(i, AppUtils.coerceFloat(q.get(i), currentMin.get(i), currentMax.get(i)))
                    changed = true
                }
            }
            // The vector is converted back only if some component changed, so an in-range target
            // comes back as the original object.
            if (changed) {
                return converter.fromVector.invoke(q)
            }
        }
        return target
    }

    fun reset() {
        animatable.vector.reset()
        // runAnimation reads this timestamp as its start time, so a reset leaves Long.MIN_VALUE
        // there.
        animatable.timestamp = Long.MIN_VALUE
        running.value = false
    }

    suspend fun runAnimation(
        targetValue: Any?,
        spec: MapFunction = defaultSpec,
        onChange: ((Any?) -> Any?)? = null
    ): Any? {
        // The initial velocity comes from the animatable's current vector through fromVector and
        // is turned back into a vector for the AnimationState.
        val initialVelocity: Any? = converter.fromVector.invoke(animatable.vector)
        val currentValue = value
        val animationState = AnimationState(spec, converter, currentValue, targetValue, converter.toVector.invoke(initialVelocity) as AnimationVector)
        val startTime = animatable.timestamp
        return Mutex.mutate(mutex, ProviderUpdateContinuation(this, initialVelocity, animationState, startTime, onChange, null))
    }

    suspend fun snapTo(targetValue: Any?) {
        Mutex.mutate(mutex, SuspendTask(this, targetValue, null, 0))
    }

    suspend fun stop() {
        Mutex.mutate(mutex, FullScreenGalleryPresenter(this, null, 0))
    }
}
