/*
 * Stand-in for the chat SDK's message composer controller (io.getstream.chat.android.ui.common.feature.messages.composer;
 * not served): the attachments chosen for the next message and the composer's log, with only the
 * members the app's files call.
 */
package io.getstream.chat.android.ui.common.feature.messages.composer

import io.getstream.chat.android.models.Attachment
import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger
import kotlinx.coroutines.flow.MutableStateFlow

class MessageComposerController {
    /** The attachments that go out with the next message. */
    val selectedAttachments: MutableStateFlow<List<Attachment>> = MutableStateFlow(emptyList())

    val logger: TaggedLogger = StreamLog.getLogger("Chat:MessageComposerController")

    /** Called after [selectedAttachments] changed; the stand-in sets no limits on a selection to re-check. */
    fun onAttachmentsChanged() {}
}
