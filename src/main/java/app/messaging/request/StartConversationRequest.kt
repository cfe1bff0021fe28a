/*
 * Pairs a Long list id with one message string.
 */
package app.messaging.request

data class StartConversationRequest(
    val listId: Long,
    val message: String
)
