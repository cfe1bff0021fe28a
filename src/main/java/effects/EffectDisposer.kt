package effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * R8's merged onDispose results of the DisposableEffects (the first commit lacks the class; chat's
 * app.chat.handlers.LambdaDispatcher and app.ui.compose4.SwitchingLambda build it): [kind] says what
 * [first] (and [second]) are. Kinds 8 and 10 (SwitchingLambda) hold an owner that undoes its own
 * effect, which disposing hands on to.
 */
class EffectDisposer(val kind: Int, val first: Any?, val second: Any? = null) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            8, 10 -> (first as DisposableEffectResult).dispose()
        }
    }
}
