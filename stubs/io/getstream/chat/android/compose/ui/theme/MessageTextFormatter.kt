/*
 * Stand-in for the chat SDK's message text formatter (io.getstream.chat.android.compose.ui.theme; the
 * SDK's Compose UI is not served): turns a message into the text its bubble shows.
 */
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.ui.text.AnnotatedString
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

fun interface MessageTextFormatter {
    fun format(message: Message, currentUser: User?): AnnotatedString
}

/** The same for a quoted message, which also knows the message that quotes it. */
fun interface QuotedMessageTextFormatter {
    fun format(message: Message, replyMessage: Message?, currentUser: User?): AnnotatedString
}
