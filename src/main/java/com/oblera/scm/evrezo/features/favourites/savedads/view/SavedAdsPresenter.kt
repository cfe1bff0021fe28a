/*
 * Turns the agent's first-page and next-page requests into view callbacks. Each request runs on
 * the IO scheduler and is delivered on the main thread. The agent keeps the paging position and
 * reports whether more pages exist. Subscriptions are collected so that clear can cancel pending
 * work when the view goes away.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.view

import com.oblera.scm.evrezo.features.favourites.savedads.data.FailedSavedAdList
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdListState
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdsAgent

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SavedAdsPresenter @Inject constructor(private val agent: SavedAdsAgent) {
    private val compositeDisposable = CompositeDisposable()
    var view: SavedAdsView? = null

    fun getFirstSavedAdsPage() {
        val single = agent.firstSavedAdsPage()
        sendNextPageRequest(single)
    }

    fun getNextSavedAdsPage() {
        val single = agent.nextSavedAdsPage()
        sendNextPageRequest(single)
    }

    /**
     * Any error becomes FailedSavedAdList, so the view receives a state for every request and can
     * stop its spinner.
     */
    private fun sendNextPageRequest(single: Single<SavedAdListState>) {
        val disposable = single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> view?.handleSavedAdsListResponse(state) },
                { view?.handleSavedAdsListResponse(FailedSavedAdList()) }
            )
        compositeDisposable.add(disposable)
    }

    fun hasSavedAdsPage(): Boolean {
        return agent.hasNextPage()
    }

    /**
     * CompositeDisposable.clear disposes the current requests but, unlike dispose, still accepts
     * later ones, so the presenter stays reusable.
     */
    fun clear() {
        compositeDisposable.clear()
        view = null
    }
}
