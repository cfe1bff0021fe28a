/*
 * Conversation ad-info result holding successfully loaded ad details.
 */
package app.conversation

import conversation.AdInfoResult as ConversationResponse

data class AdInfoSuccess(val adInfo: ConversationAdInfo) : ConversationResponse()
