/*
 * Event named sign_up with the sign-up method and email, usable as NamedItem and TrackerEvent.
 */
package app.analytics2

import analytics.TrackerEvent
import app.analytics.item.NamedItem

data class SignUp(
    val method: SignUpMethod,
    val email: String
): NamedItem, TrackerEvent {
    override fun eventName(): String {
        return "sign_up"
    }
}
