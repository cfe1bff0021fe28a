/*
 * Runs DescriptionPartFactory.generate on one description that holds an e-mail address, a link
 * containing a phone-like digit run, and a phone number, together with the three placeholder
 * strings. It checks that the parts come out in text order, typed by kind, carry their placeholder
 * and are all unrevealed.
 */
package com.oblera.scm.evrezo.details

import com.oblera.scm.evrezo.details.data.DescriptionPartFactory
import com.oblera.scm.evrezo.details.data.EmailDescriptionPart
import com.oblera.scm.evrezo.details.data.LinkDescriptionPart
import com.oblera.scm.evrezo.details.data.PhoneDescriptionPart
import com.oblera.scm.evrezo.details.data.PlainDescriptionPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The ad page hides the contacts in an ad's description behind placeholders, split by these rules. */
class DescriptionPartFactoryTest {

    @Test
    fun contactsAreSplitInOrderAndDigitsInALinkAreNoPhone() {
        // The digit run "06301234567" inside the link stays part of the link and is not split out
        // as a phone.
        val parts = DescriptionPartFactory().generate(
                "Write anna@example.com or see www.bike.hu/ad/06301234567 or call +36301234567.",
                "[email]", "[link]", "[phone]")

        assertEquals(
                listOf("Write ", "anna@example.com", " or see ", "www.bike.hu/ad/06301234567", " or call ", "+36301234567", "."),
                parts.map { it.text })
        assertEquals(
                listOf(PlainDescriptionPart::class, EmailDescriptionPart::class, PlainDescriptionPart::class,
                        LinkDescriptionPart::class, PlainDescriptionPart::class, PhoneDescriptionPart::class,
                        PlainDescriptionPart::class),
                parts.map { it::class })
        // parts[5], the sixth part, is the phone, and it carries the third placeholder passed to
        // generate.
        assertEquals("[phone]", parts[5].placeholder)
        assertFalse(parts.any { it.isRevealed })
    }
}
