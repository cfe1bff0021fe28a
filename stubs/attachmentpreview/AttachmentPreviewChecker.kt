/*
 * Stand-in for the chat SDK's attachment preview handler check (the SDK's Compose UI is not
 * served): whether an attachment can be previewed (app.dispatch.BoundReferenceInvoker's last kind).
 */
package attachmentpreview

import io.getstream.chat.android.models.Attachment

fun interface AttachmentPreviewChecker {
    fun canPreview(attachment: Attachment): Boolean
}
