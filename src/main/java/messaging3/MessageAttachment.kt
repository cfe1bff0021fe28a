/*
 * Parcelable value with a required image URL and a nullable name, its parcel code generated by
 * @Parcelize.
 */
package messaging3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageAttachment(
    val imageUrl: String,
    val name: String?
) : Parcelable
