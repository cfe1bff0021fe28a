/*
 * Inbox navigation target that opens one channel, optionally at a message.
 */
package app.conversation.state

data class ShowConversationScreen(val channelId: String, val messageId: String?) :
    InboxNavigationState
