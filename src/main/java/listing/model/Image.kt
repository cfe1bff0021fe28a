/*
 * Parcelable image with its URL, id and resized variants.
 */
package listing.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val url: String,
    val id: String,
    val sizeVariations: List<ImageSizeVariation>
) : Parcelable
