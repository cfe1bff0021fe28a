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
