/*
 * Exposes the current channel as Compose state and keeps the poll selection state of an expandable
 * panel. The channel comes from the latest non-null source state, and collapsing the panel resets
 * the selection fields to their defaults.
 */
package channel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.type.ImagesAttachmentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import chat.ChannelRepository
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import flows.StateSource
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Vote
import state.FlowStates

@OptIn(ExperimentalCoroutinesApi::class)
class ChannelViewModel(val channelRepository: ChannelRepository, channelState: StateSource) : ViewModel() {

    val channelData: MutableState<Channel>

    val isExpanded: MutableState<Boolean>
    val selectedItem: MutableState<Any>
    val selectedOptions: MutableState<List<Option>>
    val votes: MutableState<List<Vote>>
    val answers: MutableState<List<String>>

    init {
        // Null source states are skipped, and each new state replaces the previous one's channel
        // flow, whose collection is cancelled.
        val searchViewModel = channelState.filterNotNull().flatMapLatest { it.channelData }
        // Channel() is shown until the first mapped value arrives; collection lives in
        // viewModelScope.
        channelData = FlowStates.asState(
            searchViewModel.map { it.toChannel() },
            viewModelScope,
            Channel()
        )
        selectedItem = mutableStateOf<Any>(ImagesAttachmentType.instance)
        selectedOptions = mutableStateOf(emptyList())
        votes = mutableStateOf(emptyList())
        answers = mutableStateOf(emptyList())
        mutableStateOf(emptyList<Any>())
        isExpanded = mutableStateOf(false)
    }

    fun setExpanded(b: Boolean) {
        isExpanded.value = b
        // Collapsing restores the init defaults of selectedItem, selectedOptions and votes;
        // answers keep their value, and expanding changes nothing else.
        if (!b) {
            selectedItem.value = ImagesAttachmentType.instance
            selectedOptions.value = emptyList()
            votes.value = emptyList()
        }

    }
}
