package actions

import androidx.compose.runtime.Composer

/** One action of a message's actions menu (ChatUiUtils.MessageBody): its [kind] and how it draws itself. */
interface ActionItem {
    fun kind(): Any

    fun Render(
        onOpen: (Any?) -> Unit,
        payload: Any?,
        onCopy: (Any?) -> Unit,
        onPin: (Any?) -> Unit,
        onDelete: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    )
}
