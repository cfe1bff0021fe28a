/*
 * Stand-in for the chat SDK's attachment factories (io.getstream.chat.android.compose.ui.attachments;
 * its Compose UI is not served): the default list the chat theme is given, here one factory for media
 * that keeps the handler a tap on a media item goes to.
 */
package io.getstream.chat.android.compose.ui.attachments

object StreamAttachmentFactories {
    class MediaAttachmentFactory(val onMediaContentItemClick: Any)

    fun defaultFactories(onMediaContentItemClick: Any): List<Any> = listOf(MediaAttachmentFactory(onMediaContentItemClick))
}
