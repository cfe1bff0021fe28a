/*
 * Runs two steps of one image upload, chosen by caseNumber, with context holding the original
 * image's URI. Case 0 sends the resized URI given as value through imageResizer and returns the
 * upload as an Observable. Any other case marks the original's placeholder IN_PROGRESS and returns
 * Unit.
 */
package app.imageupload

import android.net.Uri
import attachment.ImageAttachment
import app.view.AttachmentState as AttachmentDisplayState
import app.view.ImageAttachmentAdapter
import ads.UploadImageRequest as ImageUploadRequest

class ImageResizeHandler(
    val delegate: ImageUploadPresenter,
    val context: Uri,
    val caseNumber: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseNumber) {
        0 -> {
            val resizedImageUri = value as Uri
            delegate.imageResizer.single(ImageUploadRequest(context, resizedImageUri)).toObservable()
        }
        else -> {
            val attachment = ImageAttachment(context, null, null)
            (delegate.imageAdapterHolder.target as ImageAttachmentAdapter)
                .replaceAttachment(attachment, attachment, AttachmentDisplayState.IN_PROGRESS)
            Unit
        }
    }
}
