/*
 * Adapts the chat library's eight-argument media-click function type into a simple callback that
 * receives the tapped message's attachment list.
 */
package app.messaging.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewContract
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.helper.DownloadAttachmentUriGenerator
import io.getstream.chat.android.ui.common.helper.DownloadRequestInterceptor
import io.getstream.chat.android.ui.common.images.resizing.StreamCdnImageResizing

/**
 * Holding the callback in an instance lets MessageMediaContent remember it per callback, so the
 * attachment factories keep getting the same handler object across recompositions.
 */
internal class MessageAttachmentsHandler(private val onAttachmentsClick: (List<Attachment>) -> Unit) : (
    ManagedActivityResultLauncher<MediaGalleryPreviewContract.Input, MediaGalleryPreviewResult?>,
    Message,
    Int?,
    Boolean,
    StreamCdnImageResizing,
    DownloadAttachmentUriGenerator,
    DownloadRequestInterceptor,
    Boolean?
) -> Unit {
    override fun invoke(
        launcher: ManagedActivityResultLauncher<MediaGalleryPreviewContract.Input, MediaGalleryPreviewResult?>,
        message: Message,
        attachmentPosition: Int?,
        videoThumbnailsEnabled: Boolean,
        imageResizing: StreamCdnImageResizing,
        uriGenerator: DownloadAttachmentUriGenerator,
        requestInterceptor: DownloadRequestInterceptor,
        skipEnrichUrl: Boolean?
    ) {
        // The full list is forwarded in the message's own order, so the receiver gets every
        // attachment of the message, not just the tapped item.
        val attachments = message.attachments
        onAttachmentsClick.invoke(attachments)
    }
}
