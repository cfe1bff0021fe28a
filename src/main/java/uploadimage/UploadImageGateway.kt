package uploadimage

import android.net.Uri
import attachment.ImageAttachment

/**
 * Uploads a picked image (its resized copy) and answers the attachment with the media id the
 * server gave it; `NetworkUploadImageGatewayImpl` is the network one.
 */
interface UploadImageGateway {
    suspend fun uploadImage(originalImageUri: Uri, resizedImageUri: Uri, type: String): ImageAttachment
}
