package messaging

/**
 * The app's hold on the messaging library, one for the app (the
 * graph's `NetworkComponent.messagingManager`), written from `EvrezoConversationActivity`: the ids
 * of the notifications shown for each conversation, by conversation id, which the conversation
 * cancels once it is opened.
 */
class MessagingManager {
    val notificationIds: MutableMap<String, MutableList<Int>> = java.util.concurrent.ConcurrentHashMap()
}
