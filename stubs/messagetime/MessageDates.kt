/*
 * Stand-in for the chat SDK's message date helper (the SDK is not served): whether a message was
 * created after a date, by its server time or else its local one.
 */
package messagetime

import io.getstream.chat.android.models.Message
import java.util.Date

object MessageDates {
    fun isNewer(message: Message, date: Date): Boolean =
        (message.createdAt ?: message.createdLocallyAt)?.after(date) == true
}
