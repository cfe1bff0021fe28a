/*
 * Adapts a one-argument callback to the highlight view model by mode: mode 1 opens the clicked
 * channel's conversation, and every other mode highlights the value as a message.
 */
package app.chat.channellist

import app.conversation.state.InboxNavigationState.ShowConversationScreen as SelectedChannel
import app.chat.sync.MessageHighlightViewModel
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.update

class ChannelActionHandler(
    private val viewModel: MessageHighlightViewModel,
    private val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> viewModel.setHighlightedMessage(value as Message)
            1 -> {
                // A value that does not match the mode's type fails the cast with a
                // ClassCastException.
                val channel = value as Channel
                viewModel.mutableState.update { it.copy(navigationState = SelectedChannel(channel.cid, null)) }
            }
            else -> viewModel.setHighlightedMessage(value as Message)
        }
    }
}
