package app.chat.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.state.ChannelLoadUiState
import app.conversation.state.ChannelLoadingState
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChannelLoadViewModel : ViewModel() {

    val mutableState: MutableStateFlow<ChannelLoadUiState>
    val state: StateFlow<ChannelLoadUiState>

    /**
     * The state starts idle, with an empty channel list and no error.
     */
    init {
        val idleState = ChannelLoadingState.ChannelIdle
        val emptyChannels: List<Channel> = emptyList()
        mutableState = MutableStateFlow(
            ChannelLoadUiState(
                channelList = emptyChannels,
                error = null,
                shouldShowError = false,
                loadingState = idleState,
            )
        )
        state = mutableState.asStateFlow()
    }

    fun loadChannel() {
        // Each call launches a new ChannelLoadBlock in viewModelScope. Calls are not deduplicated,
        // and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { ChannelLoadBlock(this@ChannelLoadViewModel).invoke() }
    }
}
