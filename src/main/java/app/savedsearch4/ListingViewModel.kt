/*
 * Runs the listing screen. Search parameters from a stored search or a vertical choice pass
 * through buildUiState, which builds the filter chips, saves the parameters and starts a refresh.
 * Pages of results are collected from ListingRepository into listItems and published on uiState,
 * and one-off effects such as snackbars go through eventChannel. When the user is logged in, a
 * single collection of saved-search updates, restarted by startSavedSearchCollection, keeps
 * isSearchSaved in step with the current parameters. loadListings reads the search parameters and
 * vertical from the state when it builds its request, so buildUiState publishes them before it
 * calls refresh.
 */
package app.savedsearch4

import app.account4.AccountProvider
import app.ads4.FirstListingAdUnit
import app.ads4.OtherListingAdUnit
import app.analytics3.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.areas.AreaUpdateByIdUseCase
import app.areas.AreaUpdateByNameUseCase
import app.category5.FetchCategoryUseCase
import requests.CategoryByIdRequest
import app.defaults.CategorySuccess
import app.ui.chips.CategoryChip
import app.ui.chips.LocationChip
import app.ui.chips.PriceRangeChip
import app.ui.chips.SimpleChip
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.legacy.RequestParameter
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.provider.ListIntentProvider as IntentProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.options.DistanceFilter
import app.options.SortOrder
import app.category6.ListingIntent
import app.fields.params.ListingEventCoroutine
import app.category6.SaveSearch
import app.category6.SaveSearchFailed
import app.category6.ShowSnackbar
import app.category6.ListingEffect as ListingViewState
import app.ads3.Identifiable
import search.request.SaveSearchParametersRequest
import app.ads3.AdCategory
import app.ads3.BadgeItem
import app.ads3.Info
import app.ads3.QuickFilter
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange
import app.continuation.CacheCleaner
import app.continuation.SavedSearchRemover
import app.continuation.SavedSearchesLoader
import app.continuation.SearchParametersSaver
import app.continuation.VerticalSelectionStore
import listing.model.Property
import app.resources.StringResolver as Resources2
import vertical.Vertical

/**
 * Several constructor parameters have types that differ from their names, so check each
 * parameter's type before using it, not its name.
 */
class ListingViewModel(
    internal val accountProvider: AccountProvider,
    private val intentProvider: IntentProvider,
    private val filterRepository: CacheCleaner,
    private val savedSearchRepository: SavedSearchRepository,
    internal val categoryRepository: SavedSearchesLoader,
    private val listingRepository: ListingRepository,
    internal val locationRepository: SavedSearchRemover,
    internal val resources: Resources2,
    private val listingFirstAdUnitDataProvider: FirstListingAdUnit,
    private val listingOthersAdUnitDataProvider: OtherListingAdUnit,
    private val verticalProvider: SortOrder,
    internal val searchMapper: AreaUpdateByNameUseCase,
    internal val tracker: AreaUpdateByIdUseCase,
    private val filterMapper: DistanceFilter,
    private val searchUseCase: FetchCategoryUseCase,
    private val listingMapper: EventTracker
) : ViewModel() {
    /**
     * The coroutine collecting the current page load. refresh cancels it, and a REFRESH load
     * cancels it while loading. A LOAD_NEXT load replaces the reference without cancelling it.
     */
    private var loadJob: Job? = null

    /** The load of suggestions for the latest typed query (ListingEventCoroutine's QueryChanged replaces it). */
    internal var suggestionJob: Job? = null

    /**
     * The suggestions for a typed [query]. Nothing in the tree emits QueryChanged or shows
     * suggestions on this listing (its screen has no search field), so there is nothing to load.
     */
    @Suppress("UNUSED_PARAMETER")
    internal suspend fun loadSuggestions(query: String) {}
    /**
     * Holds at most one saved-search collection, because startSavedSearchCollection cancels the
     * old job before it stores a new one.
     */
    private var collectJob: Job? = null

    /**
     * The single source of screen state. It is internal so ListingEventCoroutine and
     * SavedSearchDeleteContinuation, which receive this view model, can read and update it.
     */
    internal val uiStateFlow = MutableStateFlow(ListingUiState())
    val uiState: StateFlow<ListingUiState> = uiStateFlow.asStateFlow()

    /**
     * One-off effects for the screen. A buffered channel holds sends made while no collector is
     * active, and receiveAsFlow hands each event to only one collector.
     */
    internal val eventChannel = Channel<ListingViewState>(Channel.BUFFERED)
    val viewEvent: Flow<ListingViewState> = eventChannel.receiveAsFlow()

    /**
     * Every row shown so far across all loaded pages, headers included. It is cleared on refresh
     * and grows by one page on each success.
     */
    private val listItems = ArrayList<Any>()
    /**
     * The token for the next page, taken from the last successful load. It is null before the
     * first load and after refresh, and loadListings treats null as a request for the first page.
     */
    internal var pageToken: String? = null

    /**
     * Called only while the list is empty, so the headers sit at the top. GENERALIST and CAR get a
     * quick filter at index 0 and Info at index 1. Every other vertical gets only Info at index 0.
     */
    private fun addHeaderItems(list: ArrayList<Any>) {
        val selectedVertical = uiStateFlow.value.selectedVertical
        if (selectedVertical != Vertical.GENERALIST && selectedVertical != Vertical.CAR) {
            list.add(0, Info())
            return
        }
        // The quick filter reads the current search values, and an empty map when there are none,
        // so its badges reflect the filters already applied.
        list.add(0, createQuickFilter(SearchParameters(getSearchValues() ?: emptyMap())))
        list.add(1, Info())
    }

    /**
     * A badge counts as selected only when the first value under its key is exactly "1". A missing
     * key or any other value leaves it unselected.
     */
    private fun createQuickFilter(parameters: SearchParameters): QuickFilter {
        val values = parameters.values
        val buyerProtected = values["buyer_protected"]?.firstOrNull()?.value == "1"
        val freeTaken = values["free_taken"]?.firstOrNull()?.value == "1"
        return QuickFilter("Gyors szűrés", listOf(
            BadgeItem("buyer_protection_filter", "Vevővédelemmel ellátott", buyerProtected),
            BadgeItem("free_filter", "Ingyen elvihető", freeTaken)
        ))
    }

    fun getSearchValues() = uiStateFlow.value.searchParameters?.values

    /**
     * Prefers the typed query ("q"). Failing that, it uses the name of the category in
     * categoryList whose id matches the "cg" value. With neither, or with no match, it falls back
     * to the default label.
     */
    private fun getCategoryTitle(categoryList: List<AdCategory>): String {
        getSearchValues()?.get("q")?.firstOrNull()?.value?.let { return it }
        val catId = getSearchValues()?.get("cg")?.firstOrNull()?.value
        catId?.let { cid ->
            return categoryList.firstOrNull { it.id == cid.toLong() }?.name ?: "Összes"
        }
        return "Összes"
    }

    /**
     * Each intent runs in its own viewModelScope coroutine, so several intents can be handled
     * concurrently.
     */
    fun handleIntent(intent: ListingIntent) {
        viewModelScope.launch {
            when (intent) {
                is ListingIntent.Refresh -> refresh()
                // The screen asks again whenever the list's end shows: one next page loads at a time.
                is ListingIntent.LoadNextPage -> if (!uiStateFlow.value.isLoadingMore) loadListings(AdViewData.LOAD_NEXT, pageToken)
                // The save-search screen answered (ActivityResultHandler): a saved search is looked
                // up again so the listing shows its search saved; a failure shows its message.
                is SaveSearch -> startSavedSearchCollection()
                is SaveSearchFailed -> eventChannel.send(ShowSnackbar(intent.message))
                // Every other intent goes through the listing's event branch (chips, filters, saved search, navigation).
                else -> ListingEventCoroutine(intent, this@ListingViewModel)(this)
            }
        }
    }

    /**
     * Clears the token and the accumulated rows before loading, so the first page starts a fresh
     * list. initial is true when rows were already published. In that case the Success branch
     * skips its own clear, which has no effect because listItems is already empty here.
     */
    internal fun refresh() {
        pageToken = null
        loadJob?.cancel()

        val hasPreviousItems = uiStateFlow.value.items.isNotEmpty()
        listItems.clear()
        loadListings(AdViewData.REFRESH, initial = hasPreviousItems)
    }

    /**
     * For REFRESH, a load still running is cancelled so that two first-page loads cannot both
     * append to listItems. LOAD_NEXT loads cancel nothing.
     */
    internal fun loadListings(loadAction: AdViewData, pageToken: String? = null, initial: Boolean = false) {
        if (loadAction == AdViewData.REFRESH) {
            if ((uiStateFlow.value.isLoadingMore || uiStateFlow.value.isLoading) && loadJob?.isActive == true) {
                loadJob?.cancel()
            }
        }

        // The first page is requested with an all-zero token
        val page = pageToken ?: "0,0,0"
        // The request is built from the state at launch time: the selected vertical, the request
        // parameters and the page token.
        loadJob = viewModelScope.launch {
            listingRepository.fetchListings(uiStateFlow.value.selectedVertical, buildRequestParameters(), page).collect { state ->
                when (state) {
                    is ListingLoadState.Loading -> {
                        // Loading flags are kept apart, so a spinner for the next page does not
                        // replace the whole list with a full-screen load.
                        uiStateFlow.value = if (loadAction == AdViewData.LOAD_NEXT) {
                            uiStateFlow.value.copy(isLoadingMore = true)
                        } else {
                            uiStateFlow.value.copy(isLoading = true)
                        }
                    }
                    is ListingLoadState.Success -> {
                        // A REFRESH started with no rows on screen (initial false) clears the list
                        // again here, so rows added while the load ran do not remain above the new
                        // page.
                        if (loadAction == AdViewData.REFRESH && !initial) {
                            listItems.clear()
                        }

                        // Add Header if empty
                        if (listItems.isEmpty()) addHeaderItems(listItems)

                        // New rows are appended after any header, and only the entries that are
                        // Identifiable reach the published items.
                        listItems.addAll(state.items)
                        uiStateFlow.value = uiStateFlow.value.copy(
                            canLoadMore = state.hasNextPage,
                            isLoading = false,
                            isLoadingMore = false,
                            items = listItems.filterIsInstance<Identifiable>()
                        )
                        // The next token is stored right after the items are published.
                        this@ListingViewModel.pageToken = state.nextPageToken
                    }
                    is ListingLoadState.Failure -> {
                        // A failure only stops the spinners. The published items stay as they
                        // were, so the screen keeps its current rows.
                        uiStateFlow.value = uiStateFlow.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                        )
                        // The local list is cleared for a fresh REFRESH even though the published
                        // items are left in place. The next success will then add the headers
                        // again.
                        if (loadAction == AdViewData.REFRESH && !initial) {
                            listItems.clear()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Turns a raw parameter map into the screen state: it picks the vertical, normalises the
     * category and sort entries, saves the result, builds the chips and triggers a refresh. It is
     * suspend because it waits for the category lookup and the save.
     */
    suspend fun buildUiState(vertical: Vertical?, request: Map<String, List<Property>>) {
        // Without an explicit vertical it is derived from the category id range
        val sv = vertical ?: run {
            // For example, "cg" = "2345" falls in 2000..2999 and selects CAR. A missing category
            // id, or one outside the three ranges, selects GENERALIST.
            val categoryId = SearchParameters(request).values["cg"]?.firstOrNull()?.value?.toInt()
            when {
                categoryId != null && categoryId in 1000..1999 -> Vertical.REALESTATE
                categoryId != null && categoryId in 2000..2999 -> Vertical.CAR
                categoryId != null && categoryId in 6000..6999 -> Vertical.JOB
                else -> Vertical.GENERALIST
            }
        }
        // A mutable copy, so entries that are not rewritten below keep their original properties.
        val newParams = request.toMutableMap()

        if (request.keys.contains("cg")) {
            // A "cg" value that is not an integer is looked up as id 0. If the lookup does not
            // return CategorySuccess, the original "cg" entry stays unchanged.
            val cgId = request["cg"]?.firstOrNull()?.value?.toIntOrNull() ?: 0
            val response = searchUseCase.fetchCategory(CategoryByIdRequest(cgId))
            if (response is CategorySuccess) {
                val cat = response.category
                newParams["cg"] = listOf(Property(cat.id.toString(), cat.name))
            }
        } else if (sv != Vertical.GENERALIST) {
            // With no category in the request, a non-generalist vertical gets a "cg" entry holding
            // the vertical's id and an all-categories label. The generalist vertical gets no
            // entry.
            newParams["cg"] = listOf(
                Property(
                    sv.id.toString(),
                    when (sv) {
                        Vertical.REALESTATE -> "Minden Ingatlan kategória"
                        Vertical.CAR -> "Minden Autó kategória"
                        Vertical.JOB -> "Minden Állás kategória"
                        else -> resources.getString(R.string.all_categories_listing)
                    }
                )
            )
        }

        // A sort value of "0" is dropped, so the sorting chip below falls back to its default
        // label.
        if (request["sp"]?.firstOrNull()?.value == "0") {
            newParams.remove("sp")
        }

        val finalParams = SearchParameters(newParams)
        // The cleaned parameters are saved before the state changes, with the vertical derived
        // above.
        listingRepository.saveSearchParameters(SaveSearchParametersRequest(sv, finalParams))

        uiStateFlow.update { state ->
            state.copy(
                selectedVertical = sv,
                selectedChips = buildList {
                    if (finalParams.values.containsKey("cg")) {
                        add(CategoryChip(finalParams.values["cg"]?.firstOrNull()?.label ?: resources.getString(R.string.all_categories_listing), finalParams.values["cg"]?.firstOrNull()?.value?.toIntOrNull()))
                    } else {
                        add(CategoryChip(resources.getString(R.string.all_categories_listing), null))
                    }

                    // Location chip cases: no "w" gives the country chip. "w" without "gsid" gives
                    // a region chip. "gsid" with a label gives a chip with the distance label in
                    // parentheses when one exists. "gsid" without a label falls back to the region
                    // label.
                    if (!finalParams.values.containsKey("w")) {
                        add(LocationChip(label = resources.getString(R.string.hungary)))
                    } else if (!finalParams.values.containsKey("gsid")) {
                        add(
                            LocationChip(
                                regionId = finalParams.values["w"]?.firstOrNull()?.value?.toIntOrNull(),
                                label =
                                finalParams.values["w"]?.firstOrNull()?.label ?: resources.getString(R.string.hungary)
                            )
                        )
                    } else {
                        val gsidLabel = finalParams.values["gsid"]?.firstOrNull()?.label
                        if (gsidLabel != null) {
                            val distanceLabel = finalParams.values["distance"]?.firstOrNull()?.label
                            add(
                                LocationChip(
                                    finalParams.values["w"]?.firstOrNull()?.value?.toIntOrNull(),
                                    "gsid",
                                    if (distanceLabel != null) "$gsidLabel (${finalParams.values["distance"]?.firstOrNull()?.label})" else gsidLabel,
                                    finalParams.values["gsid"]?.firstOrNull()?.value?.toIntOrNull(),
                                    finalParams.values["distance"]?.firstOrNull()?.value
                                )
                            )
                        } else {
                            add(LocationChip(label = finalParams.values["w"]?.firstOrNull()?.label ?: resources.getString(R.string.hungary)))
                        }
                    }

                    val sorting = finalParams.values["sp"]?.firstOrNull()
                    add(SimpleChip(sorting?.label ?: "Ajánlott"))

                    val minPrice = finalParams.values["min_price"]?.firstOrNull()
                    val maxPrice = finalParams.values["max_price"]?.firstOrNull()
                    // When both bounds exist, a range chip is added only if at least one of their
                    // labels is non-empty. When only one bound exists, a min or max chip is added
                    // without checking its label.
                    if (minPrice != null && maxPrice != null) {
                        if (minPrice.label.isNotEmpty() || maxPrice.label.isNotEmpty()) {
                            add(
                                PriceRangeChip(
                                    "PRICE_RANGE_EXTRA",
                                    resources.getString(
                                        arrayOf(
                                            PriceComponents.formatPrice(minPrice.value.toInt()),
                                            PriceComponents.formatPrice(maxPrice.value.toInt())
                                        ),
                                        R.string.price_range
                                    ),
                                    PriceRange(minPrice.value, maxPrice.value)
                                )
                            )
                        }
                    } else if (minPrice != null) {
                        add(
                            PriceRangeChip(
                                "min_price",
                                resources.getString(arrayOf(PriceComponents.formatPrice(minPrice.value.toInt())), R.string.price_range_min),
                                PriceRange(min = minPrice.value)
                            )
                        )
                    } else if (maxPrice != null) {
                        add(
                            PriceRangeChip(
                                "max_price",
                                resources.getString(arrayOf(PriceComponents.formatPrice(maxPrice.value.toInt())), R.string.price_range_max),
                                PriceRange(max = maxPrice.value)
                            )
                        )
                    }
                },
                searchParameters = finalParams
            )
        }

        // Runs after the state update so that the first page is requested with the new vertical
        // and parameters.
        refresh()

        // Saved searches matter only for a logged-in user. This restarts the collection against
        // the new parameters.
        if (accountProvider.isLoggedIn()) {
            startSavedSearchCollection()
        }
    }

    /** Starts collecting saved-search updates, replacing any earlier collection. */
    private fun startSavedSearchCollection() {
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            fetchSavedSearches()
        }
    }

    /**
     * Suspends for as long as the update flow emits, which is why it runs inside collectJob.
     * Emissions that arrive while no search parameters are set are skipped.
     */
    private suspend fun fetchSavedSearches() {
        savedSearchRepository.listenForUserUpdates().collect { savedSearches ->
            val searchParameters = uiStateFlow.value.searchParameters ?: return@collect
            // A saved search matches only when both the category id and the saving string are
            // equal. The first match copies its id and notification flag into the current
            // parameters and marks the search saved (the save button then offers to remove it).
            savedSearches.firstOrNull { search -> search.category.id == searchParameters.values["cg"]?.firstOrNull()?.value?.toLongOrNull() && search.getSearchString() == searchParameters.getSearchForSaving() }?.let { search ->
                uiStateFlow.update {
                    it.copy(
                        isSearchSaved = true,
                        searchParameters = it.searchParameters?.copy(
                            id = search.id,
                            isNotificationOn = search.isNotificationOn
                        )
                    )
                }
            } ?: uiStateFlow.update { it.copy(isSearchSaved = false) }
        }
    }

    /**
     * Only the "sp" entry becomes a query parameter, and only when its first value is not "0". Its
     * values are passed in order, and a single value gives a one-element list.
     */
    private fun buildRequestParameters(): ArrayList<RequestParameter> {
        val params = arrayListOf<RequestParameter>()
        val searchParameters = uiStateFlow.value.searchParameters

        searchParameters?.values?.forEach { (t, list) ->
            val queryList = if (list.size == 1) listOf(list.first().value) else list.map { it.value }
            if (t == "sp" && list.first().value != "0") {
                params.add(RequestParameter(t, queryList, RequestParameter.Type.QUERY))
            }
        }
        return params
    }

    /** Deletes the current search from the saved searches (the remove dialog's confirm button). */
    suspend fun deleteSavedSearch() = SavedSearchDeleteContinuation(this).run()

    /** The listing of [vertical] as the screen opens: its stored search parameters are loaded and searched. */
    fun loadVertical(vertical: Vertical) {
        // A vertical with no stored search starts from an empty map. buildUiState then derives the
        // default category chip from the vertical alone.
        viewModelScope.launch {
            buildUiState(vertical, savedSearchRepository.execute(vertical)?.values ?: emptyMap())
        }
    }

    /**
     * Selecting the vertical already shown does nothing, so the cache and the results survive a
     * repeated tap.
     */
    suspend fun selectVertical(vertical: Vertical?) {
        if (vertical == uiStateFlow.value.selectedVertical) {
            return
        }

        // Cleared before the new state is built.
        filterRepository.clearCache()

        // buildUiState runs in a separate coroutine, so this function returns before the new
        // parameters are in place. A null vertical loads the generalist's stored search, but it is
        // passed on as null, so buildUiState derives the vertical from the category range.
        viewModelScope.launch {
            buildUiState(vertical, savedSearchRepository.execute(vertical ?: Vertical.GENERALIST)?.values ?: emptyMap())
        }

        // Starts a collection at once. buildUiState starts another one after it refreshes, and
        // that one cancels this one.
        if (accountProvider.isLoggedIn()) {
            startSavedSearchCollection()
        }
    }
}
