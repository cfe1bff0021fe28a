/*
 * Parcelable pairing of an image URL with its ImageDimension type.
 */
package listing.model

import android.os.Parcelable

import image.ImageDimension

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageSizeVariation(
    val url: String,
    val type: ImageDimension
) : Parcelable
