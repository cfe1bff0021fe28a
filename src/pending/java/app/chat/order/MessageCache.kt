/*
 * Reads and writes one channel's messages through the wrapped api: lookups read the payload
 * state's messagesById map, while submissions go to updateSyncedMessages.
 */
package app.chat.order

import chatstate.ChannelMessageState
import app.wrapper.TaggedWrapper
import io.getstream.chat.android.models.Message

class MessageCache(val api: TaggedWrapper) {

    val state: ChannelMessageState = api.payload as ChannelMessageState

    fun findMessage(messageId: String): Message? {
        // Returns null for an unknown id; a found message is returned as a copy, so changing the
        // copy's fields leaves the map entry untouched.
        return ((state.messagesById.value as Map<*, *>)[messageId] as Message?)?.copy()
    }

    fun setTypingState(isTyping: Boolean) {
        state.signal?.i(null, isTyping)
    }

    fun submitMessage(message: Message) {
        // A single message goes through submitMessages as the list that he.u0_2.G builds from it.
        submitMessages(he.u0_2.G(message))
    }

    fun submitMessages(messages: List<Message>) {
        api.updateSyncedMessages(messages)
    }
}
