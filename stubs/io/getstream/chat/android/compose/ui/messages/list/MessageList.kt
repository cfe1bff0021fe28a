/*
 * Stand-in for the chat SDK's message list (io.getstream.chat.android.compose.ui.messages.list; the SDK's
 * Compose UI is not served): the channel's messages of the main list, newest at the bottom, with a day line
 * before each new day, each row drawn by the caller's item content.
 */
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessagePosition
import java.util.Calendar
import java.util.Date

/** [onThreadClick] is for the SDK's own rows; a caller's [itemContent] opens threads itself. */
@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    onThreadClick: (Message) -> Unit = {},
    itemContent: @Composable (MessageListItemState) -> Unit,
) {
    val channel by viewModel.channel.collectAsState()
    val user by viewModel.user.collectAsState()
    val items = remember(channel, user) { messageListItems(channel.messages, user) }
    LazyColumn(modifier = modifier, reverseLayout = true) {
        items(items.asReversed()) { itemContent(it) }
    }
}

/**
 * The main list's rows, oldest first: thread replies only where they are also shown in the channel. A
 * message's group is the run of messages from one user on one day; its footer shows at the group's end.
 */
internal fun messageListItems(messages: List<Message>, currentUser: User?): List<MessageListItemState> {
    val shown = messages.filter { it.parentId == null || it.showInChannel }
    val items = mutableListOf<MessageListItemState>()
    shown.forEachIndexed { index, message ->
        val date = message.createdAt ?: message.createdLocallyAt
        val previous = shown.getOrNull(index - 1)
        val next = shown.getOrNull(index + 1)
        val newDay = previous == null || !sameDay(previous.createdAt ?: previous.createdLocallyAt, date)
        if (newDay && date != null) items += DateSeparatorItemState(date)
        val joinsPrevious = !newDay && previous?.user?.id == message.user.id
        val joinsNext = next != null && next.user.id == message.user.id &&
            sameDay(date, next.createdAt ?: next.createdLocallyAt)
        val position = when {
            joinsPrevious && joinsNext -> MessagePosition.MIDDLE
            joinsPrevious -> MessagePosition.BOTTOM
            joinsNext -> MessagePosition.TOP
            else -> MessagePosition.NONE
        }
        items += MessageItemState(
            message = message,
            currentUser = currentUser,
            isMine = message.user.id == currentUser?.id,
            showMessageFooter = !joinsNext,
            groupPosition = listOf(position),
        )
    }
    return items
}

private fun sameDay(first: Date?, second: Date?): Boolean {
    if (first == null || second == null) return first == second
    val a = Calendar.getInstance().apply { time = first }
    val b = Calendar.getInstance().apply { time = second }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
