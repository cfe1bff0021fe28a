/*
 * Keeps in-memory caches of the user's saved search queries and saved ad ids, and runs save and
 * delete requests for both through the agents, reporting each outcome to a FavouriteCallback.
 * Every request runs on the io scheduler and delivers on the Android main thread, so the caches
 * are written only there. The synchronous lookups read whatever the last completed fetch left, and
 * they answer false or null until refresh has filled the caches. All subscriptions share one
 * CompositeDisposable, which clear() empties along with the caches. The two log methods only send
 * analytics events and change no state.
 */
package com.oblera.scm.evrezo.features.favourites

import android.content.Context
import android.net.Uri

import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.base.model.SavedSearchModel
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedDeleteAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedSaveAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdsAgent
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulDeleteAd
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulSaveAd
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchAgent
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSavedSearchList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class FavouriteHandler @Inject constructor(
        private val savedSearchAgent: SavedSearchAgent,
        private val savedAdsAgent: SavedAdsAgent,
        private val categoriesAgent: CategoriesAgent
) {

    /**
     * Holds every subscription this handler starts; clear() disposes them but, unlike dispose(),
     * leaves the container usable for later requests.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cache of saved searches, replaced as a whole by each successful getSavedSearches and read by
     * isFavouriteSearch and getQueryIdByString.
     */
    private val savedSearchList = mutableListOf<SavedSearchModel>()
    /**
     * Ids of saved ads, filled by getLiteSavedAdsList and trimmed locally when a delete succeeds.
     */
    private val savedAdsLiteList = mutableListOf<Long>()

    /**
     * Starts both fetches at once; they are independent, so either cache may fill first, and a
     * failure of one leaves the other untouched.
     */
    fun refresh() {
        getSavedSearches()
        getLiteSavedAdsList()
    }

    fun saveAd(listId: Long, favouriteCallback: FavouriteCallback) {
        compositeDisposable.add(savedAdsAgent.saveAd(listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulSaveAd -> {
                            // The new id is not added locally. The cache is refetched instead, so
                            // isSavedAd(listId) stays false until that fetch completes, which
                            // happens after success() has already run.
                            getLiteSavedAdsList()
                            M.getMessageBus().post(FavouriteHasAdded)
                            favouriteCallback.success() }
                        is FailedSaveAd -> favouriteCallback.error()
                    }
                }, {
                    // An error signalled by the stream itself is reported the same way as a
                    // FailedSaveAd result.
                    favouriteCallback.error()
                }))
    }

    fun isSavedAd(listId: Long) = savedAdsLiteList.contains(listId)

    fun deleteSavedAd(listId: Long, favouriteCallback: FavouriteCallback) {
        compositeDisposable.add(savedAdsAgent.deleteAd(listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulDeleteAd -> {
                            // Unlike saving, deletion updates the cache directly, so
                            // isSavedAd(listId) is already false when the event is posted and the
                            // callback runs.
                            savedAdsLiteList.remove(listId)
                            M.getMessageBus().post(FavouriteHasDeleted(listId))
                            favouriteCallback.success() }
                        is FailedDeleteAd -> favouriteCallback.error()
                    }
                }, {
                    favouriteCallback.error()
                }))
    }

    fun saveSearch(queryName: String, queryString: String, favouriteCallback: FavouriteCallback) {
        compositeDisposable.add(savedSearchAgent.saveSearch(queryName, queryString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessSaveSearch -> {
                            // The search list is refetched rather than patched, so
                            // isFavouriteSearch for this query keeps returning false until that
                            // fetch arrives.
                            getSavedSearches()
                            favouriteCallback.success()
                        }
                        is FailedSaveSearch -> favouriteCallback.error(it.errorMessage)
                    }
                }, {
                    // Stream errors go to the no-argument error(), whereas a FailedSaveSearch
                    // result passes its errorMessage.
                    favouriteCallback.error()
                }))
    }

    fun deleteSearch(searchId: Int, favouriteCallback: FavouriteCallback) {
        compositeDisposable.add(savedSearchAgent.deleteSavedSearch(searchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessDeleteSearch -> {
                            // The list is refetched instead of having the search removed locally,
                            // so getQueryIdByString can still return searchId until the new list
                            // arrives.
                            getSavedSearches()
                            favouriteCallback.success()
                        }
                        is FailedDeleteSearch -> favouriteCallback.error(it.errorMessage)
                    }
                }, {
                    favouriteCallback.error()
                }))
    }

    /**
     * Sends a listing_saved analytics event for a search query. The category comes from the
     * query's cg parameter: for example, "cg=2000&q=bike" gives 2000, while a missing or
     * non-numeric cg gives null, which is passed on as is.
     */
    fun logSaveSearch(context: Context, queryString: String, resultsCount: Int) {
        // the URL is only built to read the category parameter out of the query string
        val categoryId: Int? = Uri.parse("https://www.classifieds.example?" + queryString)
                .getQueryParameter("cg")?.toIntOrNull()
        val categoryTree = categoriesAgent.getCategoryTreeForPulse(categoryId)

        GeneralAnalyticsHandler.tagEvent(context,
                "listing_saved",
                "other",
                "listing_saved",
                PulseHelper.convertListingSavedTrackType(
                        M.getAccountManager().getAccountListId(),
                        categoryTree,
                        queryString,
                        resultsCount,
                        "filter"
        ) as PulseTrackType)
    }

    /**
     * Mirror of logSaveSearch for the listing_unsaved event, with the same cg parsing and category
     * lookup.
     */
    fun logDeleteSearch(context: Context, queryString: String, resultsCount: Int) {
        // the URL is only built to read the category parameter out of the query string
        val categoryId: Int? = Uri.parse("https://www.classifieds.example?" + queryString)
                .getQueryParameter("cg")?.toIntOrNull()
        val categoryTree = categoriesAgent.getCategoryTreeForPulse(categoryId)

        GeneralAnalyticsHandler.tagEvent(context,
                "listing_unsaved",
                "other",
                "listing_unsaved",
                PulseHelper.convertListingUnsavedTrackType(
                        M.getAccountManager().getAccountListId(),
                        categoryTree,
                        queryString,
                        resultsCount,
                        "filter"
        ) as PulseTrackType)
    }

    /**
     * Replaces the ad-id cache with the ids from the server; errors are ignored, so the previous
     * contents stay in place.
     */
    private fun getLiteSavedAdsList() {
        compositeDisposable.add(savedAdsAgent.getLiteSavedAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ids ->
                    savedAdsLiteList.clear()
                    savedAdsLiteList.addAll(ids)
                }, {
                }))
    }

    /**
     * On SuccessSavedSearchList the cache is cleared first, so a null list leaves it empty. A
     * FailedSavedSearchList result or a stream error keeps the old contents.
     */
    private fun getSavedSearches() {
        compositeDisposable.add(savedSearchAgent.getSavedSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessSavedSearchList -> {
                            savedSearchList.clear()
                            it.list?.let { it1 -> savedSearchList.addAll(it1) }
                        }
                        is FailedSavedSearchList -> {
                        }
                    }
                }, {
                }))
    }

    /**
     * Compares exact strings against the cached queries; a null query, or any query before the
     * first successful fetch, gives false.
     */
    fun isFavouriteSearch(queryString: String?): Boolean {
        return queryString != null && savedSearchList.any { it.getQueryString() == queryString }
    }

    /**
     * Returns the id of the first cached search whose query string matches exactly, or null when
     * none does.
     */
    fun getQueryIdByString(queryString: String): Int? {
        return savedSearchList.firstOrNull { it.getQueryString() == queryString }
                ?.getQueryId()
    }

    /**
     * Cancels pending requests before emptying the caches, so no in-flight fetch can refill them
     * afterwards; refresh() can still be called later.
     */
    fun clear() {
        compositeDisposable.clear()
        savedSearchList.clear()
        savedAdsLiteList.clear()
    }
}
