/*
 * Stand-in for the chat SDK's mapping of network answers onto its models (no registry serves the
 * SDK). The stand-in's wire form is the model itself, so each mapping hands on what came in. Member
 * names are the ones the app's mapping callbacks call (app/chat/ui3/ChatScreenLambda).
 */
package io.getstream.chat.android.client.api2.mapping

import io.getstream.chat.android.client.api2.model.dto.AttachmentDto
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Mute
import io.getstream.chat.android.models.Poll

class DomainMapping {
    fun mapMessage(message: Message): Message = message

    fun mapMute(mute: Mute): Mute = mute

    fun mapPoll(poll: Poll): Poll = poll

    companion object {
        @JvmStatic
        fun mapAttachment(attachment: AttachmentDto): Attachment = attachment
    }
}
