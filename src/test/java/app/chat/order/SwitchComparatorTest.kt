package app.chat.order

import app.ads3.ContactOption
import app.ads3.ContactType
import io.getstream.chat.android.models.Message
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The orderings the ad's contact sheet and the conversation rest on. */
class SwitchComparatorTest {

    @Test
    fun contactOptionsFollowTheirOrderAndMessagesWithoutServerTimeUseTheLocalOne() {
        // Kind 4 is how the ad page sorts the seller's contact options before it lists them.
        val options = listOf(
            ContactOption(ContactType.SMS, "sms", "SMS", "+36301234567", 3),
            ContactOption(ContactType.PHONE, "phone", "Call", "+36301234567", 1),
            ContactOption(ContactType.EMAIL, "email", "Email", "seller@example.com", 2),
        )
        assertEquals(
            listOf("phone", "email", "sms"),
            options.sortedWith(SwitchComparator(4)).map { it.name },
        )

        // Kind 7: a message not yet stamped by the server takes its place by its local time.
        val sent = Message(id = "sent", createdAt = Date(2_000))
        val pending = Message(id = "pending", createdLocallyAt = Date(1_000))
        assertEquals(listOf("pending", "sent"), listOf(sent, pending).sortedWith(SwitchComparator(7)).map { it.id })
    }
}
