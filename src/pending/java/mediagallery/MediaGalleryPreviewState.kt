/*
 * Parcelable holder of a message id, sender details and gallery attachments, so it can travel in
 * an Android Bundle; toString labels it MediaGalleryPreviewActivityState.
 */
package mediagallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MediaGalleryPreviewState(
    val messageId: String,
    val userId: String,
    val userName: String,
    val userImage: String,
    val userIsOnline: Boolean,
    val attachments: ArrayList<GalleryAttachment>,
) : Parcelable {
    override fun toString(): String =
        "MediaGalleryPreviewActivityState(messageId=$messageId, userId=$userId, userName=$userName, " +
            "userImage=$userImage, userIsOnline=$userIsOnline, attachments=$attachments)"
}
