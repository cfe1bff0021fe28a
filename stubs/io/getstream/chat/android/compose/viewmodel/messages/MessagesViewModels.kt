/*
 * Stand-in for two of the chat SDK's message screen view models (io.getstream.chat.android.compose.viewmodel.messages;
 * the SDK's Compose UI is not served): the attachment picker's shown state and the composer's view
 * model over its controller, with only the members the app's files call.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController

class AttachmentsPickerViewModel : ViewModel() {
    /** Whether the picker is open. */
    var isShowingAttachments: Boolean by mutableStateOf(false)
        private set

    fun changeAttachmentState(showAttachments: Boolean) {
        isShowingAttachments = showAttachments
    }
}

class MessageComposerViewModel(val messageComposerController: MessageComposerController) : ViewModel()
