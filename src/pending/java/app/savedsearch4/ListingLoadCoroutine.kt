/*
 * Runs one of two suspend jobs chosen by the private mode. Mode 0 loads one page of listing ads
 * for a view model. It marks the state as loading, puts the search filters into the request,
 * merges the returned ads into the loaded list, interleaves banners, and publishes items, counts
 * and analytics events. On failure it restores items and shows a retry message. Mode 1 runs a
 * database block on a Room connection, inside an immediate transaction when asked, and keeps the
 * invalidation tracker in step with it.
 */
package app.savedsearch4

import android.support.v4.media.session.a_2
import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import ads2.GetAdsRequest
import app.ads3.AdItem
import app.ads3.Banner2
import app.ads3.Empty
import app.ads3.ListItem
import app.analytics2.AnalyticsEvent
import app.analytics2.ErrorScreenEvent
import app.analytics2.SearchEvent
import app.resources.StringResolver as AppResources
import app.format.CountFormatter
import app.list.items.AdItem as ListAdItem
import app.category6.ShowSnackbar
import com.oblera.iberica.evrezo.R
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class ListingLoadCoroutine private constructor(
    private val mode: Int,
    private val refresh: Boolean,
    private val loadType: LoadType?,
    private val holder: Any?,
    private val argument: Any?
) {
    /**
     * Mode 0: refresh and loadType decide how the page is merged, and query is the listing query
     * sent in the request.
     */
    constructor(refresh: Boolean, loadType: LoadType, holder: ListingViewModel, query: String) :
        this(0, refresh, loadType, holder, query)

    /**
     * Mode 1: inTransaction is stored in refresh and decides whether block runs inside a
     * transaction.
     */
    constructor(inTransaction: Boolean, database: RoomDatabase, block: (SQLiteConnection) -> Any?) :
        this(1, inTransaction, null, database, block)

    /**
     * connection is used only by mode 1, where it must be a Transactor; mode 0 ignores it and
     * returns Unit.
     */
    suspend fun invoke(connection: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = holder as ListingViewModel
                val type = loadType as LoadType
                val tracker = viewModel.tracker
                val uiState = viewModel.uiStateFlow
                // Items are captured only for a refresh with the refresh flag set, so that a
                // failed refresh can put them back.
                val existingItems: List<ListItem> = if (refresh && type == LoadType.REFRESH) {
                    // Capture existing items before refreshing starts
                    uiState.value.items
                } else {
                    emptyList()
                }
                // A refresh sets isLoading, while a load-more only sets isLoadingMore.
                uiState.update { old ->
                    when (type) {
                        LoadType.REFRESH -> {
                            if (refresh && existingItems.isNotEmpty()) old.copy(isLoading = true)
                            else old.copy(isLoading = true)
                        }

                        LoadType.LOAD_MORE -> {
                            old.copy(
                                isLoadingMore = true
                            )
                        }
                    }
                }

                // Each parameter's selected values are joined by commas; for example, values a and
                // b under one key become "a,b".
                val params = LinkedHashMap<String, String>()
                uiState.value.searchParameters?.values?.entries?.forEach { entry ->
                    params[entry.key] = entry.value.joinToString(",") { it.value }
                }
                val result = viewModel.listingCall.execute(GetAdsRequest(argument as String, params))
                val error = result.exceptionOrNull()
                if (error == null) {
                    val page = result.getOrThrow()
                    viewModel.nextPage = page.nextPage
                    val loadedAds = viewModel.loadedAds
                    if (page.ads.isNotEmpty()) {
                        // Positions are 1-based across pages: with 20 ads already loaded, a
                        // load-more page starts at 21, while a refresh restarts at 1.
                        val offset = if (type == LoadType.REFRESH) 1 else loadedAds.size + 1
                        val trackedAds = page.ads.mapIndexed { index, item ->
                            ListAdItem(item.ad, false, false, index + offset, viewModel.trackingLabel(item.ad.type))
                        }
                        a_2.l(tracker, AnalyticsEvent(trackedAds))
                        when (type) {
                            LoadType.REFRESH -> {
                                // A refresh replaces the loaded ads and a load-more appends to
                                // them; either way, the item list is rebuilt from all loaded ads.
                                loadedAds.clear()
                                loadedAds.addAll(page.ads)
                            }

                            LoadType.LOAD_MORE -> loadedAds.addAll(page.ads)
                        }
                        // Banners go after the third ad, then after every seventh item
                        val items = ArrayList<ListItem>()
                        // total counts loaded ads, not items with banners.
                        val total = loadedAds.size
                        var firstBannerAdded = false
                        var sinceLastBanner = 0
                        for (index in 0 until loadedAds.size) {
                            items.add(loadedAds[index])
                            // Only ad items in the built list are counted, so banners never count
                            // toward the first three.
                            val adCount = items.count { it is AdItem }
                            sinceLastBanner++
                            if (!firstBannerAdded && adCount == 3) {
                                // Lists with fewer than six ads get no first banner, and because
                                // later banners depend on it, they get no banner at all.
                                if (total >= 6) {
                                    items.add(Banner2(viewModel.firstAdUnit))
                                    sinceLastBanner = 0
                                    firstBannerAdded = true
                                }
                            } else if (firstBannerAdded && sinceLastBanner == 7 && total - (index + 1) >= 3) {
                                items.add(Banner2(viewModel.otherAdUnit))
                                sinceLastBanner = 0
                            }
                        }
                        // The view model keeps the same item list that the UI state receives
                        // below, and hasNextPage follows the stored next page value.
                        viewModel.setItems(items)
                        uiState.update { state ->
                            state.copy(
                                items = items,
                                isLoading = false,
                                isLoadingMore = false,
                                hasNextPage = !viewModel.nextPage.isNullOrBlank(),
                                totalCount = page.total,
                                totalCountText = CountFormatter.format(page.total)
                            )
                        }
                        // The search is reported as successful only when the page had ads.
                        a_2.l(tracker, SearchEvent(uiState.value.searchParameters, true))
                    } else {
                        a_2.l(tracker, SearchEvent(uiState.value.searchParameters, false))
                        val list: List<ListItem>
                        // An empty refresh shows a single Empty placeholder and resets the total
                        // to zero. An empty load-more keeps the current items and count but stops
                        // further paging.
                        if (type == LoadType.REFRESH) {
                            val emptyItems = ArrayList<ListItem>()
                            list = emptyItems
                            if (emptyItems.isEmpty()) {
                                emptyItems.add(Empty())
                            }
                            viewModel.setItems(emptyItems)
                        } else {
                            list = uiState.value.items
                        }
                        uiState.update { state ->
                            state.copy(
                                items = list,
                                isLoading = false,
                                isLoadingMore = false,
                                hasNextPage = false,
                                totalCount = if (type == LoadType.REFRESH) 0 else state.totalCount,
                                totalCountText = if (type == LoadType.REFRESH) CountFormatter.format(0) else state.totalCountText
                            )
                        }
                    }
                } else {
                    // Both a failed search and an error screen event are reported before the state
                    // is restored.
                    a_2.l(tracker, SearchEvent(uiState.value.searchParameters, false))
                    a_2.l(tracker, ErrorScreenEvent("AFSU listing network error"))
                    // Captured items are put back only for a flagged refresh that had items;
                    // otherwise the current items stay.
                    val list = if (type != LoadType.REFRESH || !refresh || existingItems.isEmpty()) {
                        uiState.value.items
                    } else {
                        existingItems
                    }
                    uiState.update { state ->
                        state.copy(
                            items = list,
                            isLoading = false,
                            isLoadingMore = false
                        )
                    }
                    // A cancelled load still clears the loading flags but shows no retry snackbar.
                    if (error !is CancellationException) {
                        viewModel.effects.send(
                            ShowSnackbar((viewModel.resources as AppResources).resolve(R.string.try_again_gentle))
                        )
                    }
                }
                return Unit
            }

            else -> {
                val transactor = connection as Transactor
                val database = holder as RoomDatabase
                @Suppress("UNCHECKED_CAST")
                val block = argument as (SQLiteConnection) -> Any?
                if (!refresh) {
                    return block((transactor as RawConnectionAccessor).rawConnection)
                }
                val transactionType = Transactor.SQLiteTransactionType.IMMEDIATE
                // Only the outermost transaction syncs the invalidation tracker before it starts
                // and refreshes it after it ends; nested calls leave both steps to their outer
                // transaction.
                if (!transactor.inTransaction()) {
                    database.invalidationTracker.sync()
                }
                val result = transactor.withTransaction(transactionType) {
                    block((transactor as RawConnectionAccessor).rawConnection)
                }
                if (!transactor.inTransaction()) {
                    database.invalidationTracker.refreshAsync()
                }
                return result
            }
        }
    }
}
