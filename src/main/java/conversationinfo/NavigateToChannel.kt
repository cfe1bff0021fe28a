package conversationinfo

/**
 * Where the conversation info screen goes next when its menu opens the conversation: the channel
 * [channelId] (the first commit lacks the class; the menu action sets it as ConversationState.navigation).
 */
data class NavigateToChannel(val channelId: String)
