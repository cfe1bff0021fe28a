/*
 * Stand-in for the chat SDK's channel list view model (io.getstream.chat.android.compose.viewmodel;
 * the SDK's Compose UI is not served): the channel the user picked in the list, the search query the
 * list is filtered by, the list's state (displayModel: loading until the first page arrives) and
 * the view model's log.
 */
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import channelstate.ChannelsState
import io.getstream.chat.android.models.Channel
import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger
import kotlinx.coroutines.flow.MutableStateFlow
import search.EmptySearchQuery
import search.SearchQuery

class ChannelListViewModel : ViewModel() {
    val selectedChannel: MutableState<Channel?> = mutableStateOf(null)

    val displayModel: MutableState<ChannelsState> = mutableStateOf(ChannelsState(true, false, false, emptyList(), null))

    val searchQuery: MutableStateFlow<SearchQuery> = MutableStateFlow(EmptySearchQuery.INSTANCE)

    private val log: TaggedLogger = StreamLog.getLogger("Chat:ChannelListVM")

    fun logger(): TaggedLogger = log
}
