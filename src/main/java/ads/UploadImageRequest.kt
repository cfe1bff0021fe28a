package ads

import android.net.Uri

/**
 * Upload an image representing an ad
 *
 * @param originalImageUri File reference of the original image
 * @param resizedImageUri File reference of the resized image
 */
data class UploadImageRequest(val originalImageUri: Uri, val resizedImageUri: Uri)
