package app.conversation

/**
 * Successful ConversationResponse case wrapping the ad details for a conversation.
 */
data class AdInfoSuccess(val adInfo: ConversationAdInfo) : ConversationResponse()
