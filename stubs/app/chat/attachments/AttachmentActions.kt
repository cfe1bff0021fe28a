/*
 * Stand-in for the chat SDK's attachment list actions (the SDK's Compose UI is not served; the app's
 * decompiled message list hands it to each attachment row): b is called with an
 * attachment and its upload progress. Nothing in the app builds one, so it holds no work.
 */
package app.chat.attachments

import io.getstream.chat.android.models.Attachment

open class AttachmentActions {
    open fun b(attachment: Attachment, progress: Float) {
    }
}
