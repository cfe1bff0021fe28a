package effects

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectResult

// The names R8's merged DisposableEffects of Compose's transitions give the animation core's own
// classes (app.chat.handlers.LambdaDispatcher kinds 1 to 5, EffectDisposer kinds 0 to 3).

/** A transition whose child transitions and animations the effects add and remove. */
typealias EffectNode = Transition<*>

/** One of a transition's animations. */
typealias NodeEntry = Transition<*>.TransitionAnimationState<*, *>

/** A transition's deferred animation, removed when its effect leaves. */
typealias NodeHandle = Transition<*>.DeferredAnimation<*, *>

/** An infinite transition, which runs the animations registered with it. */
typealias RegistryOwner = InfiniteTransition

/** One of an infinite transition's animations. */
typealias RegistryEntry = InfiniteTransition.TransitionAnimationState<*, *>

/** The effect that only runs the transition's frames leaves nothing to undo. */
class NoOpDisposer : DisposableEffectResult {
    override fun dispose() {
    }
}
