package app.chat.handlers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * onGloballyPositioned block bound to one state (app.delivery3.UiLambda mode 5's box): kind 17
 * keeps the box's latest coordinates in [state], where StateAccessor's readers (15, 27, 28) take
 * them. Kind 17 is the only kind any file here builds.
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(val state: MutableState<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Inferred from its callers: the state kept is the box's coordinates.
        (state as MutableState<Any?>).value = input as LayoutCoordinates
        return Unit
    }
}
