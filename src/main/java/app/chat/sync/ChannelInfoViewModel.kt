/*
 * Keeps the conversation screen's UI state in one MutableStateFlow, exposed read-only as state,
 * and every change copies the current value so that only the named fields change.
 * connectStreamIfNeeded and joinChannel prepare the chat connection before the channel is used.
 * updateLastActive, updateChannelInfo and updateAttachments turn chat models into state fields,
 * and resetState sets navigation back to idle. Chat events go through onChatEvent, which passes
 * new messages with the connected user to notifyMessage.
 */
package app.chat.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat4.ChannelAccessCaller
import app.chat4.StreamConnector
import app.conversation.state.ConversationUiState
import app.conversation.state.LoadingState
import app.conversation.state.ConversationNavigationState as NavigationState
import app.conversation.state.SnackBarState
import app.dispatch3.SharedHandler
import app.forms.ErrorLogger
import account.MemberSinceMapper
import io.getstream.result.Result as CallResult
import chat.model.ConversationInfo
import io.getstream.chat.android.client.ChatClient as StreamClient
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import com.google.android.gms.internal.measurement.i4_2
import common.StreamDisconnectLock as ConnectLock
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging3.MessageAttachment
import app.presence.LastActive as LastActiveState
import app.ui.util.emptyToNull

class ChannelInfoViewModel(
    private val repository: StreamConnector,
    private val channelRepository: ErrorLogger,
    private val streamConnectLock: ConnectLock,
    private val notifier: SharedHandler,
    private val tracker: MemberSinceMapper,
    internal val authRepository: ChannelAccessCaller
) : ViewModel() {

    /**
     * The starting state has every sub-state idle, both flags false and no channel name or image.
     */
    val mutableState = MutableStateFlow(
        ConversationUiState(
            loadingState = LoadingState.Idle,
            navigationState = NavigationState.NavigationIdle,
            snackBarState = SnackBarState.SnackBarIdle,
            lastActive = LastActiveState.None,
            showBuyerProtectionAlert = false,
            showInfoButton = false,
            channelName = null,
            channelImageUrl = null,
        )
    )

    /**
     * Collectors get a read-only view, so writes go through this class's methods only.
     */
    val state = mutableState.asStateFlow()

    // Connects or reconnects the chat client while the lock is free; a held lock is released instead.
    suspend fun connectStreamIfNeeded(): Boolean {
        // When the lock is held, nothing connects: the lock is released and the method returns
        // true.
        if (!streamConnectLock.lock.isLocked) {
            // With no connected user, the result of a full connect through repository is returned.
            if (StreamClient.instance().clientState.user.value == null) {
                return repository.connect()
            }
            // A known user whose socket is Offline only reconnects, and success means the awaited
            // result is CallResult.Success.
            if (StreamClient.instance().clientState.connectionState.value == ConnectionState.Offline) {
                return StreamClient.instance().reconnectSocket().await() is CallResult.Success
            }
        } else {
            streamConnectLock.lock.unlock()
        }
        // Also reached with a user whose connection state is anything other than Offline, which
        // counts as connected.
        return true
    }

    /**
     * Opens the conversation [cid] (ConversationActivity, on each start): [channelAccessCoroutine],
     * which checks a deep link's channel, connects the chat client if it must, and with
     * [watchMessages] follows the channel's messages.
     */
    suspend fun joinChannel(checkAccess: Boolean, cid: String, watchMessages: Boolean) =
        channelAccessCoroutine(this, checkAccess, cid, watchMessages)

    fun updateLastActive(channel: Channel, currentUser: User?) {
        // The value comes from i4_2.m(channel, currentUser); if that or its lastActive is null,
        // the state drops to None at once.
        val lastActive = i4_2.m(channel, currentUser)?.lastActive
        if (lastActive != null) {
            // tracker runs inside viewModelScope, so the state changes later and the work is
            // cancelled along with the ViewModel.
            viewModelScope.launch {
                // A failed mapping (getOrNull is null) falls back to None rather than leaving the
                // old value.
                val lastActiveState = (tracker(lastActive).getOrNull() ?: LastActiveState.None) as LastActiveState
                mutableState.update { currentState ->
                    currentState.copy(lastActive = lastActiveState)
                }
            }
        } else {
            mutableState.update { currentState ->
                currentState.copy(lastActive = LastActiveState.None)
            }
        }
    }

    /** A chat event the conversation screen forwards (ConversationActivity subscribes to new messages): told with the connected user. */
    fun onChatEvent(event: ChatEvent) {
        // Inferred from its callers: the subscribed event type is NewMessageEvent.
        if (event is NewMessageEvent) notifyMessage(event, StreamClient.instance().clientState.user.value)
    }

    fun notifyMessage(event: NewMessageEvent, currentUser: User?) {
        // Only a message whose sender id matches currentUser reaches the notifier, which gets the
        // event's channel type and channel id.
        if (event.user.id == currentUser?.id) {
            notifier.onPushTokenUpdated(event.channelType, event.channelId)
        }
    }

    fun updateChannelInfo(channel: Channel, currentUser: User?) {
        // With no current user, the state is left unchanged and no info screen is requested.
        if (currentUser != null) {
            mutableState.update { currentState ->
                val adListId =
                    i4_2.m(channel, currentUser)?.extraData?.get("account_list_id")
                        ?.toString()
                val adId = channel.extraData["ad_list_id"]?.toString()
                val adImageUrl = channel.extraData["ad_image_url"]?.toString()
                // A null user name becomes an empty string; the image URL goes through
                // emptyToNull.
                currentState.copy(
                    navigationState = NavigationState.ShowConversationInfo(
                        conversationInfo = ConversationInfo(
                            accountListId = adListId,
                            adListId = adId,
                            adImageUrl = adImageUrl,
                            adTitle = channel.name,
                            userName = i4_2.m(channel, currentUser)?.name.orEmpty(),
                            userImageUrl = i4_2.m(channel, currentUser)?.image?.emptyToNull(),
                            channelId = channel.cid
                        )
                    )
                )
            }
        }
    }

    fun updateAttachments(attachments: List<Attachment>) {
        // Only attachments with an imageUrl become gallery entries, keeping their name.
        val attachmentsWithImages = attachments.mapNotNull { attachment ->
            attachment.imageUrl?.let { imageUrl ->
                MessageAttachment(
                    imageUrl = imageUrl,
                    name = attachment.name
                )
            }
        }
        // The rest are only counted. For example, with 3 attachments of which 2 have images, the
        // state shows 2 entries and attachmentsWithoutImages = 1.
        val attachmentsWithoutImages = attachments.count { it.imageUrl == null }
        // An empty list, or one with no images at all, leaves navigation as it is and hides the
        // snack bar instead.
        if (attachmentsWithImages.isNotEmpty()) {
            mutableState.update { currentState ->
                currentState.copy(
                    navigationState = NavigationState.ShowAttachments(
                        attachmentsWithoutImages = attachmentsWithoutImages,
                        attachmentList = attachmentsWithImages
                    )
                )
            }
        } else {
            mutableState.update { currentState ->
                currentState.copy(snackBarState = SnackBarState.SnackBarHidden)
            }
        }
    }

    fun resetState() {
        // Navigation goes back to NavigationIdle; the snack bar, loading and last-active fields
        // are kept.
        mutableState.update { currentState ->
            currentState.copy(navigationState = NavigationState.NavigationIdle)
        }
    }
}
