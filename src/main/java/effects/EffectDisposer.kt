@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package effects

import androidx.compose.animation.core.TransitionAccess
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * R8's merged onDispose results of the DisposableEffects (the first commit lacks the class; chat's
 * app.chat.handlers.LambdaDispatcher and app.ui.compose4.SwitchingLambda build it): [kind] says what
 * [first] (and [second]) are. Kinds 8 and 10 (SwitchingLambda) hold an owner that undoes its own
 * effect, which disposing hands on to. Kind 6 (app.handlers.LambdaDispatcher's dialog effect) dismisses
 * the dialog it showed; kind 7 ends a tooltip's state (material3 TooltipState.onDispose); kind 9 a text
 * field's held press.
 */
class EffectDisposer(val kind: Int, val first: Any?, val second: Any? = null) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // The transitions' effects (LambdaDispatcher kinds 1, 3, 4, 5) take back what they added.
            0 -> TransitionAccess.removeAnimation(first as RegistryOwner, second as RegistryEntry)
            1 -> TransitionAccess.removeTransition(first as EffectNode, second as EffectNode)
            2 -> TransitionAccess.removeAnimation(first as EffectNode, second as NodeHandle)
            3 -> TransitionAccess.removeAnimation(first as EffectNode, second as NodeEntry)
            6 -> (first as android.app.Dialog).dismiss()
            7 -> (first as androidx.compose.material3.TooltipState).onDispose()
            8, 10 -> (first as DisposableEffectResult).dispose()
            // A text field's press effect (app.state3.ActionLambda kind 6, foundation's
            // tapPressTextFieldModifier): a press still held is cancelled on its interaction source.
            9 -> {
                val pressed = first as MutableState<PressInteraction.Press?>
                pressed.value?.let { press ->
                    (second as MutableInteractionSource).tryEmit(PressInteraction.Cancel(press))
                    pressed.value = null
                }
            }
        }
    }
}
