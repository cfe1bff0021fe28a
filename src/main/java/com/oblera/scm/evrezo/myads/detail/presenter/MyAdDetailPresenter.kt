/*
 * Runs the ad detail screen's network work (deleting an ad, loading delete reasons, loading the
 * inserted ad, refusing a buyer's D2D request, finding the D2D request provider) on the io
 * scheduler. It delivers each outcome to the attached view on the Android main thread. Every
 * subscription goes into one CompositeDisposable. clear() disposes those subscriptions and
 * detaches the view. The view is nullable and every callback uses a safe call, so results are
 * dropped while no view is attached. Region lookup is the one exception: it runs synchronously on
 * the caller's thread.
 */
package com.oblera.scm.evrezo.myads.detail.presenter

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.D2DBuyerRefuseState
import com.oblera.scm.evrezo.d2d.data.D2DRequestsState
import com.oblera.scm.evrezo.d2d.data.FailedRefuseState
import com.oblera.scm.evrezo.d2d.data.FailedRequestsState
import com.oblera.scm.evrezo.d2d.data.SuccessfulD2DRequestsState
import com.oblera.scm.evrezo.d2d.data.SuccessfulRefuseState
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem
import com.oblera.scm.evrezo.features.database.data.RegionsAgent
import com.oblera.scm.evrezo.myads.detail.MyAdDetailView
import com.oblera.scm.evrezo.myads.detail.agent.FailedGetInsertedAdState
import com.oblera.scm.evrezo.myads.detail.agent.GetInsertedAdState
import com.oblera.scm.evrezo.myads.detail.agent.MyAdDetailAgent
import com.oblera.scm.evrezo.myads.detail.agent.SuccessfulGetInsertedAdState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MyAdDetailPresenter @Inject constructor(
        private val agent: MyAdDetailAgent,
        private val d2dAgent: D2DAgent,
        private val accountManager: UserAccountManager,
        private val regionsAgent: RegionsAgent
) {

    /**
     * Collects every subscription started here so clear() can cancel them together; clear() rather
     * than dispose() keeps the container usable, so later requests can still be added.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Assigned by the owner of the presenter and reset to null by clear().
     */
    var view: MyAdDetailView? = null

    fun deleteAd(adId: Long, reasonId: Int) {
        val disposable = agent.deleteAd(adId, reasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.handleDeletionSuccess()
                }, {
                    view?.handleDeletionError(it.message)
                })

        compositeDisposable.add(disposable)
    }

    fun getDeleteReasons() {
        val disposable = agent.deleteReasons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.handleDeleteReasons(it.reasons)
                }, {
                    view?.handleDeleteReasonsError()
                })

        compositeDisposable.add(disposable)
    }

    fun refuseD2DRequest(item: D2DTrackingItem) {
        // A missing or non-numeric listId becomes 0; for example "abc" yields 0, and the refuse
        // request is still sent with that id.
        val disposable = d2dAgent.refuseBuyerD2DRequest(item.listId?.toLongOrNull() ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the original item is handed back so the view knows which entry
                    // was refused; a stream error reports failure without a message.
                    when (it) {
                        is SuccessfulRefuseState -> view?.handleRefuseSuccess(item)
                        is FailedRefuseState -> view?.handleRefuseFail(it.message)
                    }
                }, {
                    view?.handleRefuseFail()
                })

        compositeDisposable.add(disposable)
    }

    fun getInsertedAd(adId: String?) {
        // getToken() returns null when no user is signed in, so the request then goes out without
        // a token.
        val disposable = agent.getInsertedAd(getToken(), adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulGetInsertedAdState -> view?.successfulGetInsertedAd(it.model)
                        is FailedGetInsertedAdState -> view?.failedGetInsertedAd(it.message)
                    }
                }, {
                    view?.failedGetInsertedAd()
                })

        compositeDisposable.add(disposable)
    }

    fun getD2DRequestProvider(adId: Long) {
        val disposable = d2dAgent.getRequestsList(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulD2DRequestsState -> {
                            // Only the first item's provider is examined; a null items list gives
                            // a null provider.
                            val d2dProvider = it.items?.get(0)?.d2dProvider
                            val provider = BoxProvider.convert(d2dProvider)
                            // A raw provider value that BoxProvider.convert maps to NoProvider is
                            // reported as a failure, the same as a failed request.
                            if (provider != NoProvider) {
                                view?.onD2DRequestProviderFetchSuccess(provider)
                            } else {
                                view?.onD2DRequestProviderFetchFailure()
                            }
                        }
                        is FailedRequestsState -> view?.onD2DRequestProviderFetchFailure()
                    }
                }, {
                    view?.onD2DRequestProviderFetchFailure()
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Runs on the calling thread and returns the first matching region's name, or null when the
     * lookup yields null or an empty list.
     */
    fun getRegionNameByZipCode(zipCode: Int?) = regionsAgent.getRegionNameByZipCode(zipCode)?.firstOrNull()?.regionName

    fun clear() {
        compositeDisposable.clear()
        view = null
    }

    /**
     * The token is read only while the account reports being signed in.
     */
    private fun getToken() = if (accountManager.isSignedIn) accountManager.token else null

    /**
     * Fallback for when the owner never calls clear(): it runs when the presenter is garbage
     * collected.
     */
    protected fun finalize() {
        clear()
    }
}
