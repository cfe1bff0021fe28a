/*
 * Holds the channel-loading screen state and a queue of image download requests. The state starts
 * idle with no channels and no error, and loadChannel hands the loading to ChannelLoadBlock in
 * viewModelScope. Saving an image depends on pendingImage in the state: onActivityResult either
 * queues that image on downloads or flags permission denied, and then clears it.
 */
package app.chat.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.state.ChannelLoadUiState
import app.conversation.state.ChannelLoadingState
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging3.MessageAttachment

class ChannelLoadViewModel : ViewModel() {

    val mutableState: MutableStateFlow<ChannelLoadUiState>
    val state: StateFlow<ChannelLoadUiState>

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
        viewModelScope.launch { ChannelLoadBlock(this@ChannelLoadViewModel).invoke() }
    }

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer is full;
     * receiveAsFlow hands each request to a single collector.
     */
    private val downloads = EventChannel<MessageAttachment>(EventChannel.BUFFERED)

    /** The images the gallery saves, each once (MessagingGalleryActivity downloads them). */
    val downloadRequests: Flow<MessageAttachment> = downloads.receiveAsFlow()

    /** The storage permission's answer for [ChannelLoadUiState.pendingImage]: saved when granted, else told. */
    fun onActivityResult(granted: Boolean) {
        // pendingImage is read before launching, so the request uses the image that was pending
        // when the answer arrived.
        val image = state.value.pendingImage
        viewModelScope.launch {
            if (!granted) showPermissionDenied() else if (image != null) downloads.send(image)
            // The image is cleared in every case, including when it was denied or already null.
            onPermissionHandled()
        }
    }

    suspend fun showPermissionDenied() {
        mutableState.update { it.copy(showPermissionDenied = true) }
    }

    fun onPermissionHandled() {
        mutableState.update { it.copy(pendingImage = null) }
    }
}
