/*
 * Stand-in for the chat SDK's storage helper of the attachment picker (no registry serves the SDK):
 * each picked item's metadata (l70.AttachmentMetaData) becomes an attachment that uploads its file.
 */
package chat

import io.getstream.chat.android.models.Attachment
import l70.AttachmentMetaData

class AttachmentStorage : ChannelRepository {
    override fun getAttachmentsForUpload(attachments: List<*>): List<Attachment> =
        attachments.filterIsInstance<AttachmentMetaData>().map {
            Attachment(type = it.b, name = it.e?.name, mimeType = it.c, fileSize = (it.e?.length() ?: 0L).toInt(), upload = it.e)
        }
}
