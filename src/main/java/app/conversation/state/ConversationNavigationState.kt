package app.conversation.state

import chat.model.ConversationInfo
import messaging3.MessageAttachment

/** Where the conversation screen goes next. */
sealed interface ConversationNavigationState {
    object NavigationIdle : ConversationNavigationState

    /** The channel is open and its messages are followed (app.chat.sync.channelAccessCoroutine). */
    object Ready : ConversationNavigationState

    /** The channel could not be opened: access refused, no connection, or a failure. */
    object Idle : ConversationNavigationState

    /** Opens the conversation's info screen. */
    data class ShowConversationInfo(val conversationInfo: ConversationInfo) : ConversationNavigationState

    /** Opens the gallery of the conversation's images; the others are only counted. */
    data class ShowAttachments(
        val attachmentsWithoutImages: Int,
        val attachmentList: List<MessageAttachment>,
    ) : ConversationNavigationState
}
