/*
 * Stores the clicked channel as the channel list view model's selected channel; both branches do
 * the same, so the mode value does not change the result.
 */
package app.chat.channellist

import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel

class ChannelSelectCallback(
    private val navigator: ChannelListViewModel,
    private val mode: Int
) : Function1<Channel, Unit> {
    override fun invoke(channel: Channel) {
        when (mode) {
            0 -> navigator.selectedChannel.value = channel
            else -> navigator.selectedChannel.value = channel
        }
    }
}
