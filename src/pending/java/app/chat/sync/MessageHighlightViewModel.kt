package app.chat.sync

import androidx.lifecycle.ViewModel
import app.chat4.StreamConnector
import app.chat4.StreamSync
import app.conversation.state.InboxNavigationState
import app.conversation.state.InboxUiState
import common.StreamDisconnectLock as DisconnectLock
import app.upload.AttachmentUploader
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * repository, sessionRepository and mutableState are internal so SessionSyncLambda can call them
 * and write the state.
 */
class MessageHighlightViewModel(
    internal val repository: StreamConnector,
    private val messageRepository: AttachmentUploader,
    internal val sessionRepository: StreamSync,
    val streamDisconnectLock: DisconnectLock
) : ViewModel() {
    /**
     * The state starts with isLoading true. SessionSyncLambda clears it once repository returns a
     * success or a failure.
     */
    internal val mutableState = MutableStateFlow(
        InboxUiState(
            isLoading = true,
            shouldShowDeleteConversationDialog = false,
            shouldShowError = false,
            navigationState = InboxNavigationState.InboxNavigationIdle
        )
    )
    val state = mutableState.asStateFlow()

    fun setHighlightedMessage(message: Message) {
        // Replaces any pending navigation, pointing it at the message's cid and id.
        mutableState.update { currentState ->
            currentState.copy(
                navigationState = InboxNavigationState.ShowConversationScreen(
                    channelCid = message.cid,
                    messageId = message.id
                )
            )
        }
    }
}
