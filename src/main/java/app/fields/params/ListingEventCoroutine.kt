/*
 * Packs three unrelated suspend jobs into one callable type: turning the selected category's
 * ancestor chain into request params, handling one listing-screen UI event, and posting a chat
 * message notification. Each constructor fixes kind and stores its arguments in the shared untyped
 * fields. invoke switches on kind and casts those fields back, so what a field holds depends on
 * which constructor built the instance. The event path either reads and rewrites the view model's
 * search values and rebuilds its UI state, or sends navigation and snackbar effects through its
 * channel. The notification path appends to any messaging style already showing and records the id
 * in shared preferences before posting.
 */
package app.fields.params

import android.app.PendingIntent
import android.os.NetworkOnMainThreadException
import androidx.core.app.NotificationCompat
import androidx.lifecycle.viewModelScope
import targeting.AdKey
import requests.CategoryByIdRequest
import app.category6.AdClicked
import app.category6.AdViewData as AdViewArgs
import app.category6.ApplyFilters
import app.category6.BannerClicked
import app.category6.CategoryChipClicked
import app.category6.CategorySelected
import app.category6.ClearFilters
import app.category6.CreateAdClicked
import app.category6.ListingIntent.ConfirmRemoveSavedSearch as DeleteSavedSearchConfirmed
import app.category6.ListingIntent.DismissRemoveSavedSearchDialog as DeleteSavedSearchDismissed
import app.category6.ListingIntent.FiltersButtonPressed as FilterAction
import app.category6.ListingIntent.BottomSheetDismissed as HideVerticalSheet
import app.category6.ListingIntent.LoadNextPage as LoadMore
import app.category6.LocationChipClicked
import app.category6.LocationSelected
import app.category6.LocationSuggestionClicked
import app.category6.NavigateToAdView
import app.category6.NavigateToCategories
import app.category6.NavigateToFilters
import app.category6.NavigateToLocationFilter
import app.category6.NavigateToLocationFilter as NavigateToLocationPicker
import app.category6.NavigateToLogin
import app.category6.NavigateToSaveSearch
import app.category6.NavigateToScreen
import app.category6.NavigateToSort
import app.category6.NavigateToWebView
import app.category6.PriceRangeSelected
import app.category6.PriceChipClicked
import app.category6.NavigateToPriceRange
import app.category6.QueryChanged
import app.category6.ListingIntent.Refresh as RefreshRequested
import app.category6.SaveSearchClicked
import app.category6.SavedSearchesClicked
import app.category6.SelectVertical
import app.category6.ShowSaveSearchInfo
import app.category6.ShowSnackbar
import app.category6.ShowVerticalSheet
import app.category6.ShowSnackbar as SnackbarEffect
import app.category6.SimpleChipClicked as SortChipClicked
import app.category6.SortTypeSelected
import app.category6.UiEvent
import app.defaults.CategorySuccess
import app.area.AreaSelection as LocationFilter
// Inferred from its callers: HighlightInfoLink() is an IllegalArgumentException.
import java.lang.IllegalArgumentException as HighlightInfoLink
import app.navigation.CreateAdScreen
import app.navigation.SearchAlertsScreen
import app.options.DistanceFilter
import app.options.SortOrder
import app.notifications.ComponentManager
import app.pricefilter.PriceComponents
import mirevel.AdRequestBase
import app.savedsearch4.ListingViewModel
import app.savedsearch4.AdViewData as LoadSource
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listing.model.Property
import model.request.GetCityByIdRequest
import model.request.GetRegionRequest
import app.suburbs.CityFound as CitySuccess
import app.suburbs.RegionLoaded as RegionSuccess

/**
 * Fields are reused across kinds. For kind 0, payload holds the search values and source the
 * result list. For kind 1, only event is set. For kind 2, payload, extra, result and arg hold the
 * channel, user, message and content intent. Implementing suspend (CoroutineScope) -> Unit? lets
 * an instance be called as a suspend function of a scope.
 */
class ListingEventCoroutine private constructor(
    private var kind: Int,
    private var owner: Any?,
    private var source: Any? = null,
    private var payload: Any? = null,
    private var result: Any? = null,
    private var extra: Any? = null,
    private var event: Any? = null,
    private var arg: Any? = null,
    private var notificationId: Int = 0,
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Kind 0: values is read only for its "cg" entry. results is appended to in place, so the
     * caller sees the category path once the job completes.
     */
    constructor(values: HashMap<*, *>, owner: MapSearchConverter, results: ArrayList<*>) :
        this(kind = 0, owner = owner, payload = values, source = results)

    /**
     * Kind 1: a single UI event, handled against the view model's state flow and event channel.
     */
    constructor(event: Any, viewModel: ListingViewModel) :
        this(kind = 1, owner = viewModel, event = event)

    /**
     * Kind 2: notificationId is both the id passed to notify and the id added to the stored set of
     * shown notifications.
     */
    constructor(
        handler: ComponentManager,
        channel: Channel,
        user: User,
        message: Message,
        intent: PendingIntent,
        notificationId: Int,
    ) : this(
        kind = 2,
        owner = handler,
        payload = channel,
        extra = user,
        result = message,
        arg = intent,
        notificationId = notificationId,
    )

    /**
     * The kind set by the constructor alone picks the routine. Any kind other than 0 or 1 goes to
     * the notification path.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        when (kind) {
            0 -> return categoryLoad()
            1 -> return eventHandler()
            else -> return notificationBuilder()
        }
    }

    // Walks the selected category up through its parents and adds the path, root first, to the results.
    @Suppress("UNCHECKED_CAST")
    private suspend fun categoryLoad(): Unit? {
        val receiver = owner as MapSearchConverter
        val results = source as ArrayList<Any?>
        // A missing "cg" entry ends the job with null and leaves results untouched. Otherwise the
        // first Property is taken as the selected category.
        val level = (payload as HashMap<*, *>)["cg"] as List<Property>? ?: return null
        val top = level.first()
        // A value of 0 is reported through paramsSource, but the lookup below still runs with it.
        if (top.value.toInt() == 0) receiver.paramsSource?.report(HighlightInfoLink())
        val categoryResponse = receiver.paramsHelper!!.fetchCategory(CategoryByIdRequest(top.value.toInt()))
        // A response that is not CategorySuccess yields null, which skips the loop and adds
        // nothing.
        var current = (categoryResponse as? CategorySuccess)?.category
        val params = ArrayList<FieldParam>()
        // A level-0 category ends the walk and is not added itself. Example: selected C (level 2),
        // whose parent is B (level 1) and whose grandparent is A (level 0), collects C then B and
        // stops on A.
        while (current != null && current.level != 0) {
            AdRequestBase.addParams(params, AdKey.CATEGORY, current.id)
            current = try {
                val parentId = current.parentId
                if (parentId != null) {
                    (receiver.paramsHelper!!.fetchCategory(CategoryByIdRequest(parentId)) as? CategorySuccess)?.category
                } else {
                    null
                }
            } catch (e: NetworkOnMainThreadException) {
                receiver.paramsSource?.report(e)
                null
            }
        }
        if (params.isNotEmpty()) {
            // Reversing turns the child-first walk into parent-first order, so the C, B example
            // above is appended as B, C.
            params.reverse()
            results.addAll(params)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun eventHandler(): Unit? {
        val nextEvent = event
        // Every branch reads or updates the model's state flow, sends a one-off effect on its
        // event channel, or calls a model method. The function keeps no state of its own.
        val model = owner as ListingViewModel
        val state = model.uiStateFlow
        val navigation = model.eventChannel
        when (nextEvent) {
            is SelectVertical -> model.selectVertical(nextEvent.vertical)
            is CategoryChipClicked -> navigation.send(NavigateToCategories(nextEvent.chip.categoryId, nextEvent.chip.label))
            is LocationChipClicked -> navigation.send(NavigateToLocationFilter(nextEvent.chip.let { LocationFilter(it.regionId, it.cityGsid, it.distance) }))
            is PriceChipClicked -> navigation.send(NavigateToPriceRange(nextEvent.chip.priceRange))
            is RefreshRequested -> model.refresh()
            is LoadMore -> {
                // Clearing pageToken before loading means any further LoadMore fails the null
                // check until pageToken is set again, so the same token is not used for two loads.
                if (model.pageToken != null && !state.value.isLoading && state.value.canLoadMore) {
                    val token = model.pageToken
                    model.pageToken = null
                    model.loadListings(LoadSource.LOAD_NEXT, token)
                }
            }
            is ApplyFilters -> model.buildUiState(null, nextEvent.searchParameters.values)
            is FilterAction -> {
                val selectedVertical = state.value.selectedVertical
                navigation.send(NavigateToFilters(selectedVertical.id, selectedVertical.name))
            }
            is LocationSuggestionClicked -> {
                val suggestion = nextEvent.suggestion
                // Worked through the rule below: "107" has '0' in the middle and gives 7, while
                // "112" gives the substring "12", that is 12. A null region code sends a filter
                // without a region.
                val code = suggestion.regionCode?.toString()
                // Region codes look like "1XX"; the last two digits are the region id.
                val regionId: Int? = if (code != null && code.length == 3 && code[1] == '0') {
                    code[2].toString().toInt()
                } else if (code != null) {
                    code.substring(1, 3).toInt()
                } else {
                    null
                }
                navigation.send(
                    NavigateToLocationPicker(LocationFilter(regionId, suggestion.cityId, suggestion.distance))
                )
            }
            is BannerClicked -> navigation.send(NavigateToWebView(nextEvent.banner.url))
            is SortChipClicked -> navigation.send(NavigateToSort)
            is AdClicked -> {
                val ad = nextEvent.ad
                val position = nextEvent.index
                val adId = ad.listId!!
                navigation.send(NavigateToAdView(AdViewArgs(position, ad.itemListName, adId)))
            }
            is ShowVerticalSheet -> state.update { it.copy(bottomSheetVisible = true) }
            is HideVerticalSheet -> state.update { it.copy(bottomSheetVisible = false) }
            is SavedSearchesClicked -> navigation.send(NavigateToScreen(SearchAlertsScreen))
            is SaveSearchClicked -> {
                // Users who are not logged in are sent to login. Logged-in users get the remove
                // dialog when the current search is already saved, and otherwise go to the save
                // screen.
                if (model.accountProvider.isLoggedIn()) {
                    if (state.value.isSearchSaved) {
                        state.update { it.copy(showRemoveSavedSearchDialog = true) }
                        // Returning here skips the save navigation, so an already saved search
                        // opens the remove dialog instead.
                        return Unit
                    }
                    val values = state.value.searchParameters?.values
                    // With no search values nothing is sent, and the click has no effect.
                    if (values != null) {
                        navigation.send(
                            NavigateToSaveSearch(values as HashMap<String, List<Property>>, state.value.resultCount)
                        )
                    }
                } else {
                    navigation.send(NavigateToLogin)
                }
            }
            is ShowSaveSearchInfo -> state.update { it.copy(isSaveSearchInfoVisible = true) }
            is ShowSnackbar -> navigation.send(SnackbarEffect(nextEvent.message))
            is DeleteSavedSearchConfirmed -> model.viewModelScope.launch { model.deleteSavedSearch() }
            is DeleteSavedSearchDismissed -> state.update { it.copy(showRemoveSavedSearchDialog = false) }
            is CategorySelected -> {
                val category = nextEvent.category
                val categoryId = category.id
                // The current category is the first "cg" value, or 0 when there is none, so
                // picking the category that is already active changes nothing.
                val currentId = state.value.searchParameters?.values?.get("cg")?.firstOrNull()?.value?.toInt() ?: 0
                if (currentId != categoryId) {
                    // Filters that survive a category change.
                    val keptKeys = setOf(
                        "w", "gsid", "distance", "min_price", "max_price", "sp", "q",
                        "buyer_protected", "free_taken",
                    )
                    // Every key outside keptKeys is dropped, including the old "cg", so the only
                    // category entry left is the one added below.
                    val values = (model.getSearchValues() ?: emptyMap())
                        .filterKeys { it in keptKeys }
                        .toMutableMap()
                    // Id 0 adds no "cg" entry at all, which leaves the search without a category
                    // filter.
                    if (categoryId != 0) {
                        // Three ids get a fixed label here instead of the category's own name.
                        val label = when (categoryId) {
                            1000 -> "Minden Ingatlan kateg\u00f3ria"
                            2000 -> "Minden Aut\u00f3 kateg\u00f3ria"
                            6000 -> "Minden \u00c1ll\u00e1s kateg\u00f3ria"
                            else -> category.name
                        }
                        values["cg"] = listOf(Property(categoryId.toString(), label))
                    }
                    // Every filter branch in this method calls buildUiState with null first and
                    // the new values map second.
                    model.buildUiState(null, values)
                }
            }
            is PriceRangeSelected -> {
                val values = (model.getSearchValues() ?: emptyMap()).toMutableMap()
                val range = nextEvent.priceRange
                if (range != null) {
                    val max = range.max
                    val min = range.min
                    // An empty bound removes its key instead of storing an empty value. Example:
                    // min "5000" with max "" stores min_price as 5000 with its formatPrice label
                    // and drops max_price. A null range drops both.
                    if (min.length > 0) {
                        values["min_price"] = listOf(Property(min, PriceComponents.formatPrice(min.toInt())))
                    } else {
                        values.remove("min_price")
                    }
                    if (max.length > 0) {
                        values["max_price"] = listOf(Property(max, PriceComponents.formatPrice(max.toInt())))
                    } else {
                        values.remove("max_price")
                    }
                } else {
                    values.remove("min_price")
                    values.remove("max_price")
                }
                model.buildUiState(null, values)
            }
            is SortTypeSelected -> {
                val values = (model.getSearchValues() ?: emptyMap()).toMutableMap()
                val sortKey = nextEvent.id
                val option = SortOrder.findByValue(sortKey)
                // The sort key is stored even when findByValue finds no option; only its label
                // then falls back.
                values["sp"] = listOf(Property(sortKey, option?.label ?: ""))
                model.buildUiState(null, values)
            }
            is LocationSelected -> {
                val values = (model.getSearchValues() ?: emptyMap()).toMutableMap()
                val filter = nextEvent.areaSelection
                if (filter != null) {
                    // -1 stands for "no region selected".
                    val regionId = filter.regionId?.takeIf { it.toInt() != -1 }?.toInt()
                    if (regionId != null) {
                        // Builds the region code in the same form the suggestion branch parses: 7
                        // becomes "107" and 12 becomes "112".
                        val code = StringBuilder("1")
                        if (regionId < 10) {
                            code.append("0")
                        }
                        code.append(regionId)
                        val region = model.searchMapper.execute(GetRegionRequest(regionId))
                        // A failed region lookup removes "w", so the region is kept only together
                        // with a resolved name. The city and distance steps below follow the same
                        // rule for "gsid" and "distance".
                        if (region is RegionSuccess) {
                            values["w"] = listOf(Property(code.toString(), region.region.name))
                        } else {
                            values.remove("w")
                        }
                    } else {
                        values.remove("w")
                    }
                    val cityId = filter.cityGsid
                    if (cityId != null) {
                        // The city is resolved through tracker, not searchMapper. Its id is stored
                        // as the cityGsid text and labelled with the returned city name.
                        val city = model.tracker.execute(GetCityByIdRequest(cityId.toInt()))
                        if (city is CitySuccess) {
                            values["gsid"] = listOf(Property(cityId.toString(), city.city.name))
                        } else {
                            values.remove("gsid")
                        }
                    } else {
                        values.remove("gsid")
                    }
                    val distance = filter.distance
                    if (distance != null) {
                        // Only distances known to DistanceFilter are kept. An unknown value
                        // removes the key, just as a null one does.
                        val option = DistanceFilter.findByValue(distance)
                        if (option != null) {
                            values["distance"] = listOf(Property(option.value, option.label))
                        } else {
                            values.remove("distance")
                        }
                    } else {
                        values.remove("distance")
                    }
                } else {
                    // A null selection clears all three location keys at once.
                    values.remove("w")
                    values.remove("gsid")
                    values.remove("distance")
                }
                model.buildUiState(null, values)
            }
            is CreateAdClicked -> navigation.send(NavigateToScreen(CreateAdScreen))
            is QueryChanged -> {
                val query = nextEvent.query
                // Cancelling the previous job before launching the new one leaves at most one
                // suggestion load tracked in suggestionJob.
                model.suggestionJob?.cancel()
                model.suggestionJob = model.viewModelScope.launch { model.loadSuggestions(query) }
            }
            is ClearFilters -> {
                // Only the category and the search text are kept.
                val current = model.getSearchValues() ?: emptyMap()
                // A LinkedHashMap keeps "cg" ahead of "q" in insertion order. Either key is simply
                // absent when it was not set.
                val cleared = LinkedHashMap<String, List<Property>>()
                current["cg"]?.let { cleared["cg"] = it }
                current["q"]?.let { cleared["q"] = it }
                model.buildUiState(null, cleared)
            }
            else -> Unit
        }
        // Events no branch matches fall to the else branch, and the call still returns Unit.
        return Unit
    }

    // Adds the message to the channel's messaging-style notification and shows it.
    private suspend fun notificationBuilder(): Unit? {
        val painter = result as Message
        val suspendTask = extra as User
        val pane = payload as Channel
        val scope = owner as ComponentManager
        val popup = scope.context
        val widget = scope.notificationManager
        // An active notification for this channel is found by the id ComponentManager derives from
        // the channel type and id. Its MessagingStyle is reused, so the new message is appended
        // after the earlier ones instead of replacing them.
        val existingStyle = widget.activeNotifications
            .firstOrNull { it.id == ComponentManager.notificationId(pane.type, pane.id) }
            ?.notification
            ?.let { NotificationCompat.Style.extractStyleFromNotification(it) } as? NotificationCompat.MessagingStyle
        // Without such a notification, a fresh style is built from the user and the channel.
        val style = existingStyle ?: scope.createMessagingStyle(suspendTask, pane)
        val builder = NotificationCompat.Builder(popup, scope.notificationChannel().id!!)
        builder.setSmallIcon(R.drawable.stream_ic_notification)
        builder.setColor(popup.getColor(R.color.stream_ic_notification))
        style.addMessage(scope.createMessage(painter, popup, suspendTask))
        builder.setStyle(style)
        builder.setContentIntent(arg as PendingIntent)
        // Actions come from actionsFactory for this notification id, channel and message, and are
        // added in the order it returns them.
        scope.actionsFactory(notificationId, pane, painter).forEach { builder.addAction(it) }
        val m = builder.build()
        // The shown-ids set is rewritten as the stored ids plus this one, all as strings, so a
        // repeated id collapses in the set. apply() writes asynchronously, and this write is
        // started before notify is called.
        val request = scope.preferences.value.edit()
        request.putStringSet(
            "KEY_NOTIFICATIONS_SHOWN",
            (scope.shownNotificationIds() + notificationId).map { it.toString() }.toSet(),
        )
        request.apply()
        widget.notify(notificationId, m)
        return Unit
    }
}
