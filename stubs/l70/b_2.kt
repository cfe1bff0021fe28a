/*
 * Stand-in for the chat SDK's attachment state (AttachmentState; the SDK's Compose UI is not
 * served, and the app's decompiled attachment list reads it by its obfuscated name): a = the
 * message whose attachments are shown.
 */
package l70

import io.getstream.chat.android.models.Message

class b_2(
    @JvmField val a: Message,
)
