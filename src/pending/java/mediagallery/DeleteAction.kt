/*
 * Gallery preview action holding a message, passing 0 to its base and printing as Delete(...).
 */
package mediagallery

import actions.MediaGalleryPreviewAction
import io.getstream.chat.android.models.Message

public data class DeleteAction(
    override val message: Message,
) : MediaGalleryPreviewAction(0) {
    override fun toString(): String = "Delete(message=$message)"
}
