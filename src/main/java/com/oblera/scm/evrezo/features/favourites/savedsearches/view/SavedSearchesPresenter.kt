/*
 * Runs the saved-search list, delete and save requests from SavedSearchAgent on the io scheduler
 * and hands each outcome to the attached view on the main thread. Any error is replaced by a
 * Failed* state object, so the view has one callback per request for both success and failure. Two
 * logging methods tag analytics events for saving and unsaving, using the category id read from
 * the query string. Every subscription is kept in one composite so that clear can cancel pending
 * requests and detach the view together.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import android.content.Context
import android.net.Uri

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.base.model.SavedSearchModel
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SavedSearchesPresenter @Inject constructor(
    private val agent: SavedSearchAgent,
    private val categoriesAgent: CategoriesAgent,
) {
    /**
     * Set by the caller; while it is null, results that arrive are silently dropped because every
     * callback uses a safe call.
     */
    var view: SavedSearchesView? = null
    /**
     * clear() only disposes the subscriptions held so far, so the same composite keeps accepting
     * new requests afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * An error from the agent becomes a FailedSavedSearchList, so the view receives exactly one
     * call whatever the outcome.
     */
    fun getSavedSearches() {
        val disposable =
            agent.getSavedSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view?.handleGetSavedSearchListResponse(it) },
                    { view?.handleGetSavedSearchListResponse(FailedSavedSearchList()) },
                )
        compositeDisposable.add(disposable)
    }

    /**
     * The model is passed back with the result, so the view can tell which entry the response
     * refers to; the request itself sends only its queryId.
     */
    fun deleteSearch(model: SavedSearchModel) {
        val disposable =
            agent.deleteSavedSearch(model.queryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view?.handleDeleteSearchResponse(it, model) },
                    { view?.handleDeleteSearchResponse(FailedDeleteSearch(), model) },
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Only queryName and queryString are sent; the model is returned to the view alongside either
     * the agent's state or FailedSaveSearch.
     */
    fun saveSearch(model: SavedSearchModel) {
        val disposable =
            agent.saveSearch(model.queryName, model.queryString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view?.handleSaveSearchResponse(it, model) },
                    { view?.handleSaveSearchResponse(FailedSaveSearch(), model) },
                )
        compositeDisposable.addAll(disposable)
    }

    /**
     * For example, queryString "cg=1020&q=bike" yields categoryId 1020; a missing or non-numeric
     * "cg" yields null, and that null is passed on as it is.
     */
    fun logSaveSearch(context: Context, queryString: String, favListingsCount: Int) {
        // The base URL only serves to parse the category id out of the query string
        val categoryId = Uri.parse("https://www.marketplace.example?" + queryString).getQueryParameter("cg")?.toIntOrNull()
        val psrc = categoriesAgent.getCategoryTreeForPulse(categoryId)
        GeneralAnalyticsHandler.tagEvent(
            context,
            "listing_saved",
            "other",
            "listing_saved",
            PulseHelper.convertListingSavedTrackType(
                M.getAccountManager().accountListId,
                psrc,
                queryString,
                favListingsCount,
                "saved_search_list",
            ),
        )
    }

    /**
     * Mirrors logSaveSearch with the same category lookup, but tags "listing_unsaved" and builds
     * its payload with convertListingUnsavedTrackType.
     */
    fun logDeleteSearch(context: Context, queryString: String, favListingsCount: Int) {
        val categoryId = Uri.parse("https://www.marketplace.example?" + queryString).getQueryParameter("cg")?.toIntOrNull()
        val psrc = categoriesAgent.getCategoryTreeForPulse(categoryId)
        GeneralAnalyticsHandler.tagEvent(
            context,
            "listing_unsaved",
            "other",
            "listing_unsaved",
            PulseHelper.convertListingUnsavedTrackType(
                M.getAccountManager().accountListId,
                psrc,
                queryString,
                favListingsCount,
                "saved_search_list",
            ),
        )
    }

    /**
     * Disposing first means no pending callback can reach the view; a new view can be assigned
     * afterwards and the presenter reused.
     */
    fun clear() {
        compositeDisposable.clear()
        view = null
    }
}
