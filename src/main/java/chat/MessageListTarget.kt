package chat

import io.getstream.chat.android.models.Message

/** A message list that takes one new message or a whole list (OrderFlowCoroutine kind 4). */
interface MessageListTarget {
    fun addMessage(message: Message)

    fun setMessages(messages: List<Message>)
}
