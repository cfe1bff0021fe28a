package attachmentstore

import android.content.Context
import android.net.Uri
import app.graphics.GraphicsUtils
import attachment.ImageAttachment
import java.io.IOException

/**
 * The images attached to the ad form: ImageUploadFormView adds the
 * draft's images, ImageUploadActionHandler adds each finished upload and resizes each picked image
 * before it is uploaded, and ImageUploadPresenter clears them with the resized copies' folder.
 */
class ImageUploadAttachments(val context: Context) {

    val attachments = ArrayList<ImageAttachment>()

    fun add(image: ImageAttachment) {
        attachments.add(image)
    }

    /** The picked image scaled down as an upload, in the app's image folder; an unreadable image fails its upload. */
    fun createResizedCopy(uri: Uri): Uri =
        GraphicsUtils.compressImage(context, uri) ?: throw IOException("Cannot read the image $uri")
}
