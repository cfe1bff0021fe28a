/*
 * Data holder for an analytics event named notification_subscribe, with the user's email and
 * phone.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class NotificationSubscribe(
    val userEmail: String,
    val userPhone: String
): NamedItem {
    override fun eventName(): String {
        return "notification_subscribe"
    }
}
