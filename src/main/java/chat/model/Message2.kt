/*
 * Holds one chat message's id, its optional text and channel name, the channel id, and an
 * attachment flag.
 */
package chat.model

data class Message2(
    val messageId: String,
    val text: String?,
    val channelName: String?,
    val channelId: String,
    val hasAttachments: Boolean,
) {
    override fun toString(): String =
        "Message(id=$messageId, text=$text, channelName=$channelName, channelId=$channelId, hasAttachments=$hasAttachments)"
}
