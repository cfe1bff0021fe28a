package app.chat.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat4.StreamConnector
import app.chat4.StreamSync
import app.conversation.state.InboxNavigationState
import app.conversation.state.InboxUiState
import common.StreamDisconnectLock as DisconnectLock
import app.upload.AttachmentUploader
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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

    /** Connects the chat user (SessionSyncLambda kind 1), which ends the loading or shows the error. */
    suspend fun checkForUser() {
        SessionSyncLambda(1, this)()
    }

    /** Flushes the chat gateway's pending work (SessionSyncLambda kind 0). */
    suspend fun refresh() {
        SessionSyncLambda(0, this)()
    }

    /** The mail screen's "Try again": loads again from the connect step. */
    fun tryAgain() {
        mutableState.update { it.copy(isLoading = true, shouldShowError = false) }
        viewModelScope.launch { checkForUser() }
    }

    /** Disconnects the chat user when the mail screen closes and nobody holds streamDisconnectLock. */
    suspend fun stopService() {
        ChatClient.instance().disconnect(false).await()
    }
}
