// runtime.UiComposer is the Compose runtime's Composer (androidx.compose.runtime.Composer) under the
// name the decompiled files use; the extensions below name its members as those files call them
// (only the members they call). Kotlin callers add `import runtime.*` next to `import runtime.UiComposer`.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

typealias UiComposer = Composer

/** The runtime's end(isNode): true closes a node (endNode), false a replace group. */
fun UiComposer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun UiComposer.changedBoolean(value: Boolean): Boolean = changed(value)

fun UiComposer.changedInt(value: Int): Boolean = changed(value)

fun UiComposer.isDefaultsInvalid(): Boolean = defaultsInvalid

fun UiComposer.isSkipping(): Boolean = skipping

fun UiComposer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** The same, called as a function (app/attachment/ComposeScreenLambda). */
fun UiComposer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** shouldExecute, its two arguments in the order the files give them. */
fun UiComposer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** The composer's marker for a slot that holds nothing yet (Composer.Empty). */
object Slots {
    @JvmField val empty: Any = Composer.Empty
    @JvmField val EMPTY: Any = Composer.Empty
}

/** The same Composer under the name app.chat.ui3.ChatScreenLambda gives it, with the member names it calls. */
typealias ComposeHost = Composer

/** shouldExecute, its two arguments in the order the files give them. */
fun ComposeHost.shouldRender(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun ComposeHost.skipGroup() = skipToGroupEnd()

fun ComposeHost.rememberedSlot(): Any? = rememberedValue()

fun ComposeHost.storeSlot(value: Any?) = updateRememberedValue(value)

@Suppress("UNCHECKED_CAST")
fun ComposeHost.readLocal(local: CompositionLocal<*>): Any? = consume(local as CompositionLocal<Any?>)

/** The changed flags a restarted composable passes on (updateChangedFlags). */
object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = ComposeHelpers.updateChangedFlags(flags)
}
