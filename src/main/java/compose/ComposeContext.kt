// compose.ComposeContext is the Compose runtime's Composer (androidx.compose.runtime.Composer) under
// the name the decompiled chat list files use. Its members under the names those files call them are
// runtime.UiComposer's extensions (the same Composer): Kotlin callers add `import compose.*` and `import runtime.*`.
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

typealias ComposeContext = Composer

/** A shown/hidden flag the poll list's buttons raise (its add-option and add-answer dialogs). */
typealias StateHolder = MutableState<Boolean>

/** The node updates a layout makes, under the names the chat list files call them (runtime.ComposeHelpers is the same). */
object NodeUpdater {
    @JvmStatic
    fun update(value: Any?, block: Function2<*, *, *>, composer: ComposeContext) = runtime.ComposeHelpers.updateValue(value, block, composer)

    @JvmStatic
    fun updateHash(composer: ComposeContext, hash: Int, block: Function2<*, *, *>) = runtime.ComposeHelpers.updateKeyHash(composer, hash, block)

    @JvmStatic
    fun applyCheck(composer: ComposeContext, block: Any?) = runtime.ComposeHelpers.initNode(composer, block)
}
