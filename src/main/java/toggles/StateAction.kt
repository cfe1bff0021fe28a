package toggles

import androidx.compose.runtime.MutableState

/** A remembered click on a menu's visibility flag (ChatUiUtils.MessageBody): kind 10 hides it, any other kind flips it. */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = if (kind == 10) false else !state.value
    }
}
