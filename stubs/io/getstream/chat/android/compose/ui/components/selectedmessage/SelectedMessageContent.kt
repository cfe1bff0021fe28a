/*
 * Stand-in for the chat SDK's selected-message menu parts (io.getstream.chat.android.compose.ui.components;
 * the SDK's Compose UI is not served): the reactions row above a message's options, and the options.
 */
package io.getstream.chat.android.compose.ui.components.selectedmessage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.ui.theme.ReactionIcon
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.React

/** The reaction types as icons, when the user may react here ("send-reaction"), then the more button. */
@Composable
fun SelectedMessageReactionOptions(
    ownCapabilities: Set<String>,
    message: Message,
    options: List<MessageOptionItemState>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    reactionTypes: Map<String, Any>,
) {
    if ("send-reaction" !in ownCapabilities) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        reactionTypes.forEach { (type, icon) ->
            Image(
                painter = (icon as ReactionIcon).painter,
                contentDescription = type,
                modifier = Modifier.size(24.dp).clickable { onMessageAction(React(Reaction(message.id, type), message)) },
            )
        }
        Icon(
            painter = painterResource(R.drawable.stream_compose_ic_more),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = onShowMoreReactionsSelected),
        )
    }
}

/** A row for each option: its icon and title; a tap picks its action. */
@Composable
fun SelectedMessageOptions(
    message: Message,
    options: List<MessageOptionItemState>,
    onMessageAction: (MessageAction) -> Unit,
) {
    options.forEach { option ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onMessageAction(option.action) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = option.iconPainter, contentDescription = null, tint = option.iconColor)
            Spacer(Modifier.width(16.dp))
            Text(text = stringResource(option.title), color = option.titleColor)
        }
    }
}
