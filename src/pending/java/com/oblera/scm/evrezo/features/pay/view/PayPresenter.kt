/*
 * Drives the payment screen: it loads or reloads the basket and starts card or voucher payments
 * through the two agents. Each call runs on the io scheduler and delivers its result on the
 * Android main thread to the attached view. Each result state is turned into a success callback or
 * into an error message from the error factory, with one fallback string per operation. All
 * subscriptions go into one composite, so clear() should be called when the view goes away. The
 * view is assigned from outside and may be null, in which case results are silently dropped.
 */
package com.oblera.scm.evrezo.features.pay.view

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent
import com.oblera.scm.evrezo.features.basket.agent.FailedGetBasketState
import com.oblera.scm.evrezo.features.basket.agent.SuccessfulGetBasketState
import com.oblera.scm.evrezo.features.basket.models.BasketSchema
import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel
import com.oblera.scm.evrezo.features.pay.data.FailedCreditCardState
import com.oblera.scm.evrezo.features.pay.data.FailedVoucherState
import com.oblera.scm.evrezo.features.pay.data.PayAgent
import com.oblera.scm.evrezo.features.pay.data.SuccessfulCreditCardState
import com.oblera.scm.evrezo.features.pay.data.SuccessfulVoucherState
import com.oblera.scm.evrezo.features.pay.data.models.PayCardRequestModel
import com.oblera.scm.evrezo.features.pay.data.models.PaymentAdItem
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType
import com.oblera.scm.evrezo.utils.ErrorFactory
import com.oblera.scm.evrezo.utils.TaxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PayPresenter @Inject constructor(private val basketAgent: BasketAgent,
                                       private val payAgent: PayAgent,
                                       private val errorFactory: ErrorFactory)
{
    /**
     * Holds every in-flight request so clear() can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Written into every card request, overriding whatever method the caller set.
     */
    private val paymentMethod = "barion"
    var view: PayBasketView? = null

    /**
     * Replaces the basket contents with the given items and then fetches the fresh basket, so the
     * view receives the same callback as with getBasket.
     */
    fun basketReload(items: List<BasketSchema>?) {
        // A signed-out user or a null list skips the network entirely and reports the generic
        // error at once.
        if (M.getAccountManager().isSignedIn() && items != null) {
            val disposable = basketAgent.basketReload(items)
                .flatMap {
                    // A false reload result is turned into a thrown error, so it reaches the error
                    // callback below and shows the generic message instead of fetching the basket.
                    if (it) basketAgent.getBasket()
                    else throw IllegalStateException(Throwable("").toString())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A failed basket state uses the server's error details, falling back to the
                    // generic message when they yield none.
                    when (it) {
                        is SuccessfulGetBasketState -> view?.handleBasketResponse(PaymentModelFactory.convertResponseToViewModel(it.model), it.model.items)
                        is FailedGetBasketState     -> view?.handleBasketError(errorFactory.getErrorFromErrorResponse(it.errors, R.string.error_happened))
                    }
                }, {
                    // Transport or thrown errors carry no server details, so only the generic
                    // message is shown.
                    view?.handleBasketError(errorFactory.getErrorByResId(R.string.error_happened))
                })
            compositeDisposable.add(disposable)
        } else view?.handleBasketError(errorFactory.getErrorByResId(R.string.error_happened))
    }

    /**
     * Same result handling as basketReload, without the reload step.
     */
    fun getBasket() {
        if (M.getAccountManager().isSignedIn()) {
            val disposable = basketAgent.getBasket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulGetBasketState -> view?.handleBasketResponse(PaymentModelFactory.convertResponseToViewModel(it.model), it.model.items)
                        is FailedGetBasketState     -> view?.handleBasketError(errorFactory.getErrorFromErrorResponse(it.errors, R.string.error_happened))
                    }
                }, {
                    view?.handleBasketError(errorFactory.getErrorByResId(R.string.error_happened))
                })
            compositeDisposable.add(disposable)
        } else view?.handleBasketError(errorFactory.getErrorByResId(R.string.error_happened))
    }

    fun payWithCard(requestData: PayCardRequestModel) {
        // This mutates the caller's request object before it is sent.
        requestData.paymentMethod = paymentMethod
        val disposable = payAgent.payWithCard(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the view gets the URL to redirect to for the card payment; a failed
                // state shows its own message, or the failed_pay string when that message is null.
                when (it) {
                    is SuccessfulCreditCardState -> view?.payWithCardSuccess(it.redirectUrl)
                    is FailedCreditCardState     -> view?.handlePayWithCardError(it.message ?: errorFactory.getErrorByResId(R.string.failed_pay))
                }
            }, {
                view?.handlePayWithCardError(errorFactory.getErrorByResId(R.string.failed_pay))
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The voucher string is passed on as-is, including null.
     */
    fun payWithVoucher(voucherString: String?) {
        val disposable = payAgent.payWithVoucher(voucherString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is SuccessfulVoucherState -> view?.payWithVoucherSuccess()
                    is FailedVoucherState     -> view?.handleVoucherError(errorFactory.getErrorFromErrorResponse(it.errors, R.string.coupon_payment_failed))
                }
            }, {
                view?.handleVoucherError(errorFactory.getErrorByResId(R.string.coupon_payment_failed))
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The view is cleared first so no later callback reaches a detached screen. The composite is
     * cleared rather than disposed, so the presenter can start new requests afterwards.
     */
    fun clear() {
        view = null
        compositeDisposable.clear()
    }

    /**
     * Collects the feature lists of all items, skipping null lists, removes duplicate features,
     * and keeps their non-null names.
     */
    fun getFeatureNamesInBasket(items: List<PaymentAdItem>) = items
        .mapNotNull(PaymentAdItem::features)
        .flatten().distinct()
        .mapNotNull(FeatureResponseModel::getFeature)
        .toMutableList() as MutableList<String>

    /**
     * Validation is delegated to TaxUtils, with no extra checks here.
     */
    fun areTaxFieldsValid(taxPayerType: TaxPayerType, taxNumber: String?) = TaxUtils.isTaxDataValid(taxPayerType, taxNumber)
}
