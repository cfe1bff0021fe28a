/*
 * Stand-in for the chat SDK's attachment picker row (no registry serves the SDK's Compose UI): its
 * actions (close, select), the row's options and state, and o_2, the obfuscated composable of the
 * row's item at an index, as app.lambdas.LambdaDispatcher's kinds 3 and 14 use them. The items draw
 * nothing: the SDK's picker UI is not rebuilt.
 */
package picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

sealed interface PickerAction

object PickerCloseAction : PickerAction

class PickerSelectAction(val index: Int) : PickerAction

class PickerRowOptions(val showClearItem: Boolean, val showMoreItem: Boolean)

class PickerRowState

class o_2(@JvmField val state: PickerRowState, @JvmField val index: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {}
}
