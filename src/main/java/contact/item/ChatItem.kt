/*
 * Chat contact option with a chat-bubble icon; enabled goes to the base class and is also returned
 * by isEnabled.
 */
package contact.item

import com.oblera.iberica.evrezo.R

data class ChatItem(
    private val label: String,
    private val enabled: Boolean
) : ContactItem(icon = R.drawable.baseline_chat_bubble_outline_24, enabled = enabled) {

    override fun getLabel(): String = label

    override fun isEnabled(): Boolean = enabled

    override fun toString(): String = "Chat(label=$label, enabled=$enabled)"
}
