package adevents

import analytics.FirebaseAnalyticsEvent
import app.list.items.AdItem

/**
 * A listing row opened (app.clicks2.ClickHandler kind 13, tracked after the ad page starts), missing
 * from the first commit: Firebase's select_item for the row's ad, as the loaded page's ads go out as
 * view_item_list (analytics.events2.SentItemSeenEvent).
 */
data class RenroNorEvent(val item: AdItem) : FirebaseAnalyticsEvent {
    // Inferred from its callers: the event's name.
    override fun label() = "select_item"
}
