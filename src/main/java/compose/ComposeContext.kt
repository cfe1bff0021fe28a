// compose.ComposeContext is the Compose runtime's Composer (androidx.compose.runtime.Composer) under
// the name the decompiled chat list files use; the extensions below name its members as those files
// call them (only the members they call). Kotlin callers add `import compose.*`.
package compose

import androidx.compose.runtime.Composer

typealias ComposeContext = Composer

/** The runtime's end(isNode): true closes a node (endNode), false a replace group. */
fun ComposeContext.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun ComposeContext.isSkipping(): Boolean = skipping

/** shouldExecute, its two arguments in the order the files give them. */
fun ComposeContext.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** The node updates a layout makes, under the names the chat list files call them (runtime.ComposeHelpers is the same). */
object NodeUpdater {
    @JvmStatic
    fun update(value: Any?, block: Function2<*, *, *>, composer: ComposeContext) = runtime.ComposeHelpers.updateValue(value, block, composer)

    @JvmStatic
    fun updateHash(composer: ComposeContext, hash: Int, block: Function2<*, *, *>) = runtime.ComposeHelpers.updateKeyHash(composer, hash, block)

    @JvmStatic
    fun applyCheck(composer: ComposeContext, block: Any?) = runtime.ComposeHelpers.initNode(composer, block)
}
