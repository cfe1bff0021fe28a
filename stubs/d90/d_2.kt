/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 4 and
 * app.chat.ui2.AttachmentContentLambda kind 7 call it: the receiver of an attachment's progress. Only
 * the member they call.
 */
package d90

import io.getstream.chat.android.models.Attachment

interface d_2 {
    fun b(attachment: Attachment, progress: Float)
}
