/*
 * Gallery preview action holding a message, passing 0 to its base and printing as SaveMedia(...).
 */
package mediagallery

import actions.MediaGalleryPreviewAction
import io.getstream.chat.android.models.Message

public data class SaveMediaAction(
    override val message: Message,
) : MediaGalleryPreviewAction(0) {
    override fun toString(): String = "SaveMedia(message=$message)"
}
