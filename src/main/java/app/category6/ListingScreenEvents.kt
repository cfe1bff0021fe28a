package app.category6

import app.links.LinkEntry

/*
 * The listing screen's events and effects that its event handler
 * (app.fields.params.ListingEventCoroutine, the view model's event branch) matches and sends, under
 * the names it gives them. The gestures are listing intents; the effects are UI events that the
 * screen's ListingCollector acts on.
 */

/** The sort chip (the chip row's simple chip) was tapped. */
object SimpleChipClicked : FilterAction

/** The vertical picker sheet is to open. */
object ShowVerticalSheet : ListingIntent

/** The save-search info is to show. */
object ShowSaveSearchInfo : ListingIntent

/** The saved searches button was tapped. */
object SavedSearchesClicked : ListingIntent

/** The save search button was tapped. */
object SaveSearchClicked : ListingIntent

/** The insert ad button was tapped. */
object CreateAdClicked : ListingIntent

/** Every filter but the category and the search text is to go. */
object ClearFilters : ListingIntent

/** The search text changed to [query]. */
data class QueryChanged(val query: String) : ListingIntent

/** A suggested place was tapped: the location filter opens on it. */
data class LocationSuggestionClicked(val suggestion: LocationSuggestion) : ListingIntent

/** A suggested place: its region code ("1XX", the last two digits are the region id), city id and distance key. */
data class LocationSuggestion(val regionCode: Int?, val cityId: Int?, val distance: String?)

/** A banner of the listing was tapped: its link opens. */
data class BannerClicked(val banner: ListingBanner) : ListingIntent

/** A listing banner linking to [url]. */
data class ListingBanner(val url: LinkEntry)

/** Opens the filters of the vertical with this id and name. */
data class NavigateToFilters(val verticalId: Int, val verticalName: String) : UiEvent

/** Opens the sort picker. */
object NavigateToSort : UiEvent

/** Opens the sign-in screen. */
object NavigateToLogin : UiEvent

/** Opens [screen], one of the app's destinations (app.navigation). */
data class NavigateToScreen(val screen: Any) : UiEvent
