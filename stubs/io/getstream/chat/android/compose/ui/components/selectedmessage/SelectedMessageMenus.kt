/*
 * Stand-in for the chat SDK's selected-message menus (io.getstream.chat.android.compose.ui.components.selectedmessage;
 * the SDK's Compose UI is not served): the menu a long-pressed message opens, built from the menu and
 * option rows beside it.
 */
package io.getstream.chat.android.compose.ui.components.selectedmessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.ui.components.SimpleMenu
import io.getstream.chat.android.compose.ui.theme.LocalColors
import io.getstream.chat.android.compose.ui.theme.LocalReactionIconFactory
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageAction

/** The reactions the user may add, then the message's options. */
@Composable
fun SelectedMessageMenu(
    message: Message,
    messageOptions: List<MessageOptionItemState>,
    ownCapabilities: Set<String>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape,
    onDismiss: () -> Unit = {},
) {
    val reactionTypes = LocalReactionIconFactory.current.createReactionIcons()
    SimpleMenu(
        modifier = modifier,
        shape = shape,
        overlayColor = LocalColors.current.overlay,
        onDismiss = onDismiss,
        headerContent = {
            SelectedMessageReactionOptions(ownCapabilities, message, messageOptions, onMessageAction, onShowMoreReactionsSelected, reactionTypes)
        },
        centerContent = { SelectedMessageOptions(message, messageOptions, onMessageAction) },
    )
}

/** Every reaction type the user may add to the message. */
@Composable
fun SelectedReactionsMenu(
    message: Message,
    currentUser: User?,
    ownCapabilities: Set<String>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape,
    onDismiss: () -> Unit = {},
) {
    val reactionTypes = LocalReactionIconFactory.current.createReactionIcons()
    SimpleMenu(
        modifier = modifier,
        shape = shape,
        overlayColor = LocalColors.current.overlay,
        onDismiss = onDismiss,
        headerContent = {
            SelectedMessageReactionOptions(ownCapabilities, message, emptyList(), onMessageAction, onShowMoreReactionsSelected, reactionTypes)
        },
    )
}
