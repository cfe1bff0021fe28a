/*
 * Ad fields shown with a conversation; each one may be null.
 */
package app.conversation

data class ConversationAdInfo(
    val subject: String?,
    val price: String?,
    val squareMeter: String?,
    val priceDimension: String?
)
