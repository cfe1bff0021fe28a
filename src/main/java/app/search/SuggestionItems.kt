package app.search

import analytics.FirebaseAnalyticsEvent

/**
 * The event the ad page's suggested ads send when their list is set
 * (app.geocode.DelegateHost kind 1, the page's ads listener, hands it the ads' promotion values as
 * VelleRenView gives them), the promotions shown, as the home page's header sends one.
 */
class SuggestionItems(val items: ArrayList<*>?) : FirebaseAnalyticsEvent {
    // Inferred from its callers: the event's name.
    override fun label() = "view_promotion"
}
