/*
 * Event named screen_view carrying the screen name, usable as both NamedItem and TrackerEvent.
 */
package app.analytics2

import analytics.TrackerEvent
import app.analytics.item.NamedItem

data class ScreenView(val screenName: String): NamedItem, TrackerEvent {
    override fun eventName(): String {
        return "screen_view"
    }
}
