package messageactions

import actions.ActionItem
import androidx.compose.runtime.Composer

// A message's actions menu as ChatUiUtils.MessageBody and MessageActions compose it (the first commit
// lacks these holders): the menu's actions and payload, the handlers, and the state both compose from.

class MessageActionsMenu(val actions: List<ActionItem>, val payload: Any?)

class MessageActionsHandlers(
    val onOpen: (Any?) -> Unit,
    val onCopy: (Any?) -> Unit,
    val onPin: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val onLeadingClick: () -> Unit,
    val onTrailingClick: () -> Unit,
)

class MessageActionsState(
    val firstAction: ActionItem?,
    val secondAction: ActionItem?,
    val isSecondActionVisible: Boolean,
    val isDialogVisible: Boolean,
    val payload: Any?,
)

class MessageActionsCallbacks(
    val onOpen: (Any?) -> Unit,
    val onCopy: (Any?) -> Unit,
    val onPin: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val onDismiss: () -> Unit,
)

/** The dialog's content: the primary action with the menu's payload. */
class MessageActionsContent(
    private val state: MessageActionsState,
    private val callbacks: MessageActionsCallbacks,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            state.firstAction?.Render(callbacks.onOpen, state.payload, callbacks.onCopy, callbacks.onPin, callbacks.onDelete, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
