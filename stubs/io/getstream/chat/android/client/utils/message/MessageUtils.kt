/*
 * Stand-in for the chat SDK's message helpers (io.getstream.chat.android.client.utils.message; no
 * registry serves the SDK): only what the app calls.
 */
package io.getstream.chat.android.client.utils.message

import io.getstream.chat.android.models.Message

/** A message the server posted itself (type "system"). */
fun Message.isSystem(): Boolean = type == "system"

/** Whether the message was deleted. */
fun Message.isDeleted(): Boolean = deletedAt != null
