/*
 * Stand-in for the chat SDK's message composer view model (io.getstream.chat.android.compose.viewmodel.messages;
 * the SDK's Compose UI is not served): the view model over the composer's controller, which the
 * message screen's attachment picker hands its chosen attachments to.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController

class MessageComposerViewModel(val messageComposerController: MessageComposerController) : ViewModel()
