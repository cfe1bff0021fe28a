/*
 * Renders one channel row: a tap opens the channel's conversation through ChannelActionHandler
 * mode 1, and a long press marks the channel as selected in the channel list view model.
 */
package app.chat.channellist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import channelitems.ChannelItem
import app.chat.sync.MessageHighlightViewModel
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.User

@Composable
fun LazyItemScope.ChannelListItemContent(
    viewModel: MessageHighlightViewModel,
    channelListViewModel: ChannelListViewModel,
    channelState: State<User?>,
    channelItemState: ItemState.ChannelItemState
) {
    val currentUser = channelState.value
    // Each handler is remembered per view model, so recomposing a row with the same view models
    // reuses the same handler instances.
    val onChannelClick = remember(viewModel) { ChannelActionHandler(viewModel, 1) }
    val onChannelLongClick = remember(channelListViewModel) { ChannelSelectCallback(channelListViewModel, 0) }
    ChannelItem(channelItemState, currentUser, onChannelClick, onChannelLongClick, null)
}
