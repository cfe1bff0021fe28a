/*
 * Runs one D2D flow for a view. On creation it either starts the flow at once or, for BuyerEdit,
 * first loads delivery boxes for the category, filters them by price in boxManager and selects the
 * provider. Agent calls run on the IO scheduler and report back on the Android main thread through
 * the nullable view, so a missing view drops results. Request payloads are the repository's data
 * map with flow-specific ids written into it. Every subscription is kept in compositeDisposable,
 * which clear() empties.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxManager
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.FailedBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.SuccessfulBoxesState
import com.oblera.scm.evrezo.d2d.data.BuyerD2DRequestState
import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.Dac7DeclarationRequiredRequestAcceptedState
import com.oblera.scm.evrezo.d2d.data.FailedBuyerD2DRequestState
import com.oblera.scm.evrezo.d2d.data.FailedRequestAcceptedState
import com.oblera.scm.evrezo.d2d.data.RequestAcceptedState
import com.oblera.scm.evrezo.d2d.data.SuccessfulBuyerD2DRequestState
import com.oblera.scm.evrezo.d2d.data.SuccessfulRequestAcceptedState
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository
import app.category4.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.category5.CategoryPathCollector as GetCategoryTreeUseCase
import requests.AdRequest as CategoryTreeRequest

class D2DPresenter(
    private val dataRepository: DataRepository,
    private val d2DAgent: D2DAgent,
    private val flowType: D2DFlowType,
    private val getCategoryTreeUseCase: GetCategoryTreeUseCase,
    private val deliveryBoxesAgent: DeliveryBoxesAgent,
) {
    /**
     * Set by the caller; every callback uses a safe call, so with no view attached results are
     * silently ignored.
     */
    var view: D2DView? = null
    /**
     * Holds each subscription made here so clear() can cancel requests still in flight.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Filled only on the BuyerEdit path, before the flow starts.
     */
    val boxManager: BoxManager = BoxManager()

    /**
     * getDataWithId writes list_id and the other keys straight into the map returned here.
     */
    fun getResultData(): MutableMap<String, Any> {
        return dataRepository.data
    }

    /**
     * Call after view is attached, or startFlow is lost; BuyerEdit delays startFlow until boxes
     * arrive.
     */
    fun onFlowCreated() {
        when (flowType) {
            is BuyerEdit ->
                fetchAndSetDeliveryBoxes(
                    categoryCode = flowType.categoryId,
                    boxProviderLegacy = flowType.boxProviderLegacy,
                    price = flowType.price,
                )
            else -> view?.startFlow()
        }
    }

    /**
     * Only BuyerOrder sends; every other flow type reports failure at once without a network call.
     */
    fun sendBuyerD2DRequest(promotionId: String? = null) {
        when (flowType) {
            is BuyerOrder ->
                {
                    val disposable =
                        d2DAgent.sendBuyerD2DRequest(getDataWithId(promotionId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { buyerD2DRequestState ->
                                    when (buyerD2DRequestState) {
                                        is SuccessfulBuyerD2DRequestState ->
                                            view?.successfulD2DRequest()
                                        is FailedBuyerD2DRequestState ->
                                            view?.failedD2DRequest(buyerD2DRequestState.message)
                                    }
                                },
                                {
                                    // Stream errors report failure with no message, unlike
                                    // FailedBuyerD2DRequestState, which passes its own.
                                    view?.failedD2DRequest()
                                },
                            )
                    compositeDisposable.add(disposable)
                }
            else -> view?.failedD2DRequest()
        }
    }

    /**
     * Only BuyerEdit sends; a Dac7DeclarationRequiredRequestAcceptedState result gets its own view
     * call instead of the generic failure.
     */
    fun sendRequestAccepted() {
        when (flowType) {
            is BuyerEdit -> {
                val disposable =
                    d2DAgent.sendRequestAccepted(getDataWithId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { requestAcceptedState ->
                                when (requestAcceptedState) {
                                    is SuccessfulRequestAcceptedState -> view?.successfulRequestAccept()
                                    is FailedRequestAcceptedState -> view?.failedRequestAccept(requestAcceptedState.message)
                                    is Dac7DeclarationRequiredRequestAcceptedState -> view?.failedRequestAcceptDac7DeclarationRequired()
                                }
                            },
                            {
                                view?.failedRequestAccept()
                            },
                        )
                compositeDisposable.add(disposable)
            }
            else -> view?.failedRequestAccept()
        }
    }

    /**
     * clear() rather than dispose() keeps the CompositeDisposable usable, so the presenter can
     * subscribe again later.
     */
    fun clear() {
        compositeDisposable.clear()
        view = null
    }

    /**
     * Example: BuyerOrder with listId 42, adVersion "3" and promotionId "p1" yields list_id=42,
     * ad_version="3" and promotion_id="p1". BuyerEdit adds only list_id and ignores promotionId.
     * Insert and SellerEdit leave the map unchanged.
     */
    private fun getDataWithId(promotionId: String? = null): MutableMap<String, Any> {
        val data = getResultData()
        when (flowType) {
            is BuyerEdit ->
                {
                    data["list_id"] = flowType.listId
                }
            is OrderFlowType ->
                {
                    data["list_id"] = flowType.listId
                    data["ad_version"] = flowType.adVersion
                    if (promotionId != null) {
                        data["promotion_id"] = promotionId
                    }
                }
            is Insert -> {}
            is SellerEdit -> {}
        }
        return data
    }

    private fun fetchAndSetDeliveryBoxes(
        categoryCode: Int,
        boxProviderLegacy: BoxProviderLegacy,
        price: Long,
    ) {
        // Any other DeliveryBoxesState subtype is treated like a failure without a message.
        val disposable =
            deliveryBoxesAgent.getDeliveryBoxes(categoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { deliveryBoxesState ->
                        when (deliveryBoxesState) {
                            is SuccessfulBoxesState -> handleDeliveryBoxesResponse(deliveryBoxesState.model, boxProviderLegacy, price)
                            is FailedBoxesState -> view?.showFetchErrorAndFinish(deliveryBoxesState.message)
                            else -> view?.showFetchErrorAndFinish()
                        }
                    },
                    {
                        // Any stream error also ends the flow with the generic error.
                        view?.showFetchErrorAndFinish()
                    },
                )
        compositeDisposable.add(disposable)
    }

    private fun handleDeliveryBoxesResponse(
        responseModel: BoxResponseModel,
        boxProviderLegacy: BoxProviderLegacy,
        price: Long,
    ) {
        boxManager.handleDeliveryBoxesResponse(responseModel)
        boxManager.updateActiveBoxesBasedOnPriceForOrder(price)
        boxManager.setSelectedProvider(boxProviderLegacy)
        // The flow starts only after the boxes are loaded, filtered by the BuyerEdit price and the
        // provider set.
        view?.startFlow()
    }

    /**
     * A null id returns "" without calling the use case. Otherwise category names are joined with
     * " > ", for example [Vehicles, Cars] becomes "Vehicles > Cars". Any error also yields "". No
     * schedulers are applied here, so the caller picks the threads.
     */
    fun getCategoryTreeById(categoryId: Int?): Single<String> {
        if (categoryId == null) return Single.just("")

        return Single.fromPublisher(getCategoryTreeUseCase.single(
            CategoryTreeRequest(categoryId),
        ).toFlowable()).map { categoryTree ->
            (categoryTree as List<Category>).joinToString(" > ") { it.name }
        }.onErrorReturnItem("")
    }
}
