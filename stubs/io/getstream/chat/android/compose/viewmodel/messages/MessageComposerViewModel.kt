/*
 * Stand-in for the chat SDK's message composer view model (io.getstream.chat.android.compose.viewmodel.messages;
 * the SDK's Compose UI is not served): the view model over the composer's controller, which the
 * message screen's attachment picker hands its chosen attachments to.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.Reply
import kotlinx.coroutines.flow.MutableStateFlow

class MessageComposerViewModel(val messageComposerController: MessageComposerController) : ViewModel() {
    /** The message the next one answers in its thread, or null in the channel's main list. */
    val threadParent = MutableStateFlow<Message?>(null)

    /** The message the next one quotes, or null. */
    val quotedMessage = MutableStateFlow<Message?>(null)

    /** Adds the picked attachments to those that go out with the next message. */
    fun addSelectedAttachments(attachments: List<Attachment>) {
        messageComposerController.selectedAttachments.value = messageComposerController.selectedAttachments.value + attachments
        messageComposerController.onAttachmentsChanged()
    }

    fun openThread(message: Message) {
        threadParent.value = message
    }

    /** A reply quotes its message in the next one; other actions leave the composer as it is. */
    fun performMessageAction(action: MessageAction) {
        if (action is Reply) quotedMessage.value = action.message
    }
}
