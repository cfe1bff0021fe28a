/*
 * Stand-in for the chat SDK's media gallery preview contract (io.getstream.chat.android.compose;
 * the SDK's Compose UI is not served): only its input type, which the app's attachment click
 * handler names in its launcher's type.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

class MediaGalleryPreviewContract {
    class Input
}
