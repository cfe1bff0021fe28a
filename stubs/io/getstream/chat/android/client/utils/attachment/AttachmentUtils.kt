/*
 * Stand-in for the chat SDK's attachment helpers (io.getstream.chat.android.client.utils.attachment; not served).
 */
package io.getstream.chat.android.client.utils.attachment

import io.getstream.chat.android.models.Attachment

/** Whether the attachment is a Giphy sent through the giphy command. */
fun Attachment.isGiphy(): Boolean = type == "giphy"
