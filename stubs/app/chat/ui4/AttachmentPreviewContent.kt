/*
 * Stand-in for the chat SDK's attachment preview in a message list row (its Compose UI is not served;
 * the app's decompiled attachment list calls it under this made-up name, with the composer passed):
 * the SDK draws the attachment; the stand-in draws nothing.
 */
package app.chat.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.state2.MediaGalleryState
import io.getstream.chat.android.models.Attachment

object AttachmentPreviewContent {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @JvmStatic
    fun Content(
        modifier: Modifier?, attachment: Attachment, galleryState: MediaGalleryState, onFirst: Function1<*, *>,
        onSecond: Function1<*, *>, onContent: Function2<*, *, *>, onClick: Function1<*, *>, composer: Composer, changed: Int,
    ) {
    }
}
