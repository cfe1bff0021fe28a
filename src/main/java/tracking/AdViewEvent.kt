package tracking

import analytics.TrackerEvent

/**
 * An ad viewed: app.lambdas.LambdaDispatcher kind 22 tracks it once the
 * ad's category loads, with the ad's id, the category's name and whether a user is signed in, as the
 * tracker's ad_details_view carries an item id and its category.
 */
data class AdViewEvent(val itemId: Long, val category: String, val isLoggedIn: Boolean) : TrackerEvent {
    override fun eventName() = "ad_view"
}
