/*
 * Extension checks that classify a chat Attachment: whether it carries a link, whether it is media
 * or a file, and whether its upload is still pending.
 */
@file:JvmName("AttachmentUtils")

package app.chat.attachments

import com.google.android.gms.internal.measurement.i4_2
import io.getstream.chat.android.models.Attachment
import media.AttachmentTypes

fun Attachment.hasLink(): Boolean {
    return titleLink != null || ogUrl != null
}

fun Attachment.isMediaOrFile(): Boolean {
    // The tests run left to right and stop at the first one that holds.
    return i4_2.p(this) != null ||
        upload != null ||
        type == "file" ||
        AttachmentTypes.isVideo(this) ||
        type == "audio" ||
        AttachmentTypes.isVoiceRecording(this)
}

/**
 * Only the InProgress and Idle states can count as pending, and then only when upload is set and
 * i4_2.p returns non-null. Every other state returns false.
 */
fun Attachment.isPendingUpload(): Boolean {
    return when (uploadState) {
        is Attachment.UploadState.InProgress,
        is Attachment.UploadState.Idle -> {
            upload != null && i4_2.p(this) != null
        }
        else -> {
            false
        }
    }
}
