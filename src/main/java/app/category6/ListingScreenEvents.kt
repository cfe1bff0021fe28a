package app.category6

/*
 * Missing from the first commit: the listing screen's events and effects that its event handler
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

/** Opens the filters of the vertical with this id and name. */
data class NavigateToFilters(val verticalId: Int, val verticalName: String) : UiEvent

/** Opens the sort picker. */
object NavigateToSort : UiEvent

/** Opens the sign-in screen. */
object NavigateToLogin : UiEvent

/** Opens [screen], one of the app's destinations (app.navigation). */
data class NavigateToScreen(val screen: Any) : UiEvent
