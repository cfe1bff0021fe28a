/*
 * Stand-in for the chat SDK's message extension (io.getstream.chat.android.client.extensions.internal;
 * no registry serves the SDK): a message from an event gets the cid of the channel it came in.
 */
package io.getstream.chat.android.client.extensions.internal

import io.getstream.chat.android.models.Message

fun Message.enrichWithCid(cid: String): Message = copy(cid = cid)

/** The same as a static of the merged holder the app's mapping callbacks call (app/chat/ui3/ChatScreenLambda). */
object MessageExtensions {
    @JvmStatic
    fun withNewCid(message: Message, cid: String): Message? = message.enrichWithCid(cid)
}
