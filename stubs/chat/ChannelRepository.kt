/*
 * Stand-in for the chat SDK's storage helper of the attachment picker (no registry serves the SDK),
 * under the decompiler's name: the picker's view model (channel.viewmodel.ChannelViewModel) keeps it;
 * app.lambdas.AccountPresenter kind 2 turns the picked items' metadata (l70.AttachmentMetaData)
 * into the attachments to upload through it.
 */
package chat

import io.getstream.chat.android.models.Attachment

interface ChannelRepository {
    fun getAttachmentsForUpload(attachments: List<*>): List<Attachment>
}
