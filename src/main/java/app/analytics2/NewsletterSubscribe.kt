/*
 * Data holder for an analytics event named newsletter_subscribe, with the user's email and phone.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class NewsletterSubscribe(
    val userEmail: String,
    val userPhone: String
): NamedItem {
    override fun eventName(): String {
        return "newsletter_subscribe"
    }
}
