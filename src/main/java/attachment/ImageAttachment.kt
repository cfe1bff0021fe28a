/*
 * Holds one image reference as up to three sources and turns it into a URL string: an original
 * URI, a resized URI and an image ID. The constructor rejects an instance with all three null,
 * which lets buildUrl return one of them. buildUrl tries the ID first or the URIs first depending
 * on preferImageId, then falls back through the rest. Equality, hashing and toString cover all
 * three fields, and the Parcelable form writes them in a fixed order.
 */
package attachment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import image.ImageDimension
import image.ImageUrlBuilder
import com.google.android.material.datepicker.q_2 as ParcelCreator

class ImageAttachment(
    val originalImageUri: Uri?,
    val resizedImageUri: Uri?,
    val imageId: String?
) : Parcelable {
    init {
        // Guarantees that every instance has at least one source, which the fallbacks in buildUrl
        // rely on.
        if (originalImageUri == null && resizedImageUri == null && imageId == null) {
            throw IllegalStateException("Either originalImageUri, resizedImageUri or imageId must be non-Null!")
        }
    }

    /**
     * Example: with imageId and resizedImageUri both set, preferImageId true returns the builder
     * URL for the ID at imageDimension, while false returns the resized URI string. imageDimension
     * only matters when the ID is used.
     */
    fun buildUrl(
        imageUrlBuilder: ImageUrlBuilder,
        imageDimension: ImageDimension,
        preferImageId: Boolean
    ): String {
        val originalImageUri = originalImageUri
        val resizedImageUri = resizedImageUri
        val imageId = imageId
        if (preferImageId) {
            // Prefer imageId first if preferImageId is true
            if (imageId != null) {
                return imageUrlBuilder.imageUrl(imageId, imageDimension)
            }

            // Fallback to resizedImageUri or originalImageUri if imageId is not available
            return resizedImageUri?.toString() ?: originalImageUri?.toString()
                ?: throw IllegalStateException("Either originalImageUri, resizedImageUri or imageId must be non-Null!")
        } else {
            // Prefer resizedImageUri first
            if (resizedImageUri != null) {
                return resizedImageUri.toString()
            }

            // Fallback to originalImageUri second if resizedImageUri is not available
            if (originalImageUri != null) {
                return originalImageUri.toString()
            }

            // Fallback to imageId last if both resizedImageUri and originalImageUri are not available
            if (imageId != null) {
                return imageUrlBuilder.imageUrl(imageId, imageDimension)
            }

            throw IllegalStateException("Either originalImageUri, resizedImageUri or imageId must be non-Null!")
        }
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two separate objects with equal URIs and the same ID compare equal, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAttachment) return false

        if (originalImageUri != other.originalImageUri) return false
        if (resizedImageUri != other.resizedImageUri) return false
        if (imageId != other.imageId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 and each step multiplies by 31, so field order matters:
        // swapping the two URIs usually changes the hash.
        var result = originalImageUri?.hashCode() ?: 0
        result = 31 * result + (resizedImageUri?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageAttachment(" +
            "originalImageUri=" + originalImageUri +
            ", resizedImageUri=" + resizedImageUri +
            ", imageId=" + imageId +
            ")"
    }

    /**
     * Parcel data is read back by position, so the creator must read the original URI, the resized
     * URI and then the ID, in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalImageUri, flags)
        dest.writeParcelable(resizedImageUri, flags)
        dest.writeString(imageId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAttachment> = ParcelCreator(23)
    }
}
