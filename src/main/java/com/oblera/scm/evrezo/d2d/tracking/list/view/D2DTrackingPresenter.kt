/*
 * Loads either the buyer's orders or the seller's requests, as the injected track type decides,
 * and refuses one request or all of an ad's requests. Each call runs on the io scheduler and
 * answers on the main thread. Every subscription goes into one CompositeDisposable, so clear()
 * cancels pending calls and also drops the view. Each callback reads the view through the nullable
 * field.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.D2DBuyerRefuseState
import com.oblera.scm.evrezo.d2d.data.FailedOrdersState
import com.oblera.scm.evrezo.d2d.data.FailedRefuseState
import com.oblera.scm.evrezo.d2d.data.FailedRequestsState
import com.oblera.scm.evrezo.d2d.data.SuccessfulD2DOrdersState
import com.oblera.scm.evrezo.d2d.data.SuccessfulD2DRequestsState
import com.oblera.scm.evrezo.d2d.data.SuccessfulRefuseState
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the list its track type names (the buyer's delivery orders or the seller's delivery
 * requests) and refuses requests, telling the attached view; a result that comes after clear() is
 * dropped.
 */
class D2DTrackingPresenter @Inject constructor(
    private val agent: D2DAgent,
    private val categoriesAgent: CategoriesAgent,
    private val trackType: D2DTrackType
) {
    private var view: D2DTrackingView? = null
    /**
     * clear() calls CompositeDisposable.clear, not dispose, so new calls can still be added after
     * it.
     */
    private val disposables = CompositeDisposable()

    fun setView(view: D2DTrackingView) {
        this.view = view
    }

    fun clear() {
        disposables.clear()
        view = null
    }

    /** The ad's category tree as the Pulse events name it. */
    fun getCategoryTreeById(categoryId: Int?): String? = categoriesAgent.getCategoryTreeForPulse(categoryId)

    fun getAds() {
        // This when has no else branch, so D2DTrackType must be sealed; a new track type fails to
        // compile until it is handled here.
        val states: Single<out Any> = when (trackType) {
            is D2DOrdersList -> agent.getOrders()
            is D2DRequestsList -> agent.getRequests()
        }
        // A state of any other type is ignored, and a stream error shows the error with a null
        // message.
        disposables.add(
            states.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when (state) {
                        is SuccessfulD2DOrdersState -> showItems(state.items)
                        is SuccessfulD2DRequestsState -> showItems(state.items)
                        is FailedOrdersState -> view?.showError(state.message)
                        is FailedRequestsState -> view?.showError(state.message)
                    }
                }, { view?.showError(null) })
        )
    }

    /** Refuses the buyer's request for the item's ad. */
    fun refuseRequest(item: D2DTrackingItem) {
        // A missing or non-numeric list id becomes 0 and is still sent to the agent.
        refuse(agent.refuseBuyerD2DRequest(item.listId?.toLongOrNull() ?: 0),
            { view?.handleRefuseSuccess(item) }, { view?.handleRefuseFail(it) })
    }

    /** Refuses every buyer's request for the item's ad. */
    fun refuseAllRequest(item: D2DTrackingItem) {
        refuse(agent.refuseAllBuyerD2DRequest(item.listId?.toLongOrNull() ?: 0),
            { view?.handleRefuseAllSuccess(item) }, { view?.handleRefuseAllFail(it) })
    }

    private fun showItems(items: List<D2DTrackingItem>?) {
        // A null list and an empty list both show the empty state.
        if (items.isNullOrEmpty()) view?.showEmptyState() else view?.setData(items)
    }

    private fun refuse(request: Single<D2DBuyerRefuseState>, success: () -> Unit, fail: (String?) -> Unit) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any other refuse state calls neither callback; a stream error calls fail
                    // with a null message.
                    when (it) {
                        is SuccessfulRefuseState -> success()
                        is FailedRefuseState -> fail(it.message)
                    }
                }, { fail(null) })
        )
    }
}
