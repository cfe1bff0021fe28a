/*
 * Coordinates a door-to-door order and the phone verification steps between a view and backend use
 * cases. Each call subscribes on an io scheduler, delivers on the Android main thread, and reaches
 * the view through null-safe calls, so results that arrive after the view is detached are dropped.
 * All subscriptions go into one CompositeDisposable, which is cleared when the view is set to
 * null. Set listId and adVersion before onOrderButtonClick, because that call copies them into the
 * order parameters.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view

import com.oblera.scm.evrezo.d2d.order.seller.data.OrderAgent
import app.phone.usecase.PhoneGateway as RequestPhoneValidationCodeUseCase
import app.phone.usecase.PhoneVerifyRepository as ValidateCodeUseCase
import auth.phone.PhoneNumberRequest as PhoneValidationCodeRequest
import auth.phone.ValidateCodeRequest as PhoneValidationRequest
import app.event.ValidationCodeError as PhoneValidationCodeRequestError
import app.event.ValidateCodeError as PhoneValidationError
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers as BackgroundSchedulers

class D2DOrderPresenter internal constructor(
    private val orderAgent: OrderAgent,
    private val validateCodeUseCase: ValidateCodeUseCase,
    private val requestValidationCodeUseCase: RequestPhoneValidationCodeUseCase
) {

    /**
     * The field is assigned before `disposables.clear()` runs, and that call happens only when the
     * view is cleared, not when it is replaced.
     */
    var view: D2DOrderView? = null
        set(value) {
            field = value
            if (value == null) {
                // Clearing, rather than disposing, the composite cancels every pending order and
                // phone request but still lets later calls add subscriptions once a view is
                // attached again.
                disposables.clear()
            }
        }
    /**
     * Copied into the order parameters as list_id on each click, and stays -1 if never assigned.
     */
    var listId: Long = -1
    var adVersion: String = ""

    private val disposables = CompositeDisposable()

    /**
     * This presenter calls every method here on the main thread, and the error methods get a null
     * message when the stream itself failed.
     */
    interface D2DOrderView : PhoneValidationView {
        override fun handlePhoneValidationCodeRequestError(message: String?)
        override fun handlePhoneValidationCodeRequestSuccess()
        override fun handlePhoneValidationError(message: String?)
        override fun handlePhoneValidationSuccess()
        fun showD2DOrderSuccess(message: String? = null)
        fun showD2DOrderError(message: String? = null)
        fun sendDeliveryRequestedAnalytics(parameters: Map<String, Any>)
    }

    /**
     * Writes list_id and ad_version into the caller's map, replacing any values already under
     * those keys. The same changed map is later passed to analytics, so a caller that reuses it
     * will see those entries.
     */
    fun onOrderButtonClick(parameters: MutableMap<String, Any>) {
        parameters["list_id"] = listId
        parameters["ad_version"] = adVersion
        val d2dSubscription = orderAgent.sendOrderRequest(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orderResult ->
                if (orderResult is OrderAgent.OrderResult.Success) {
                    // Analytics is sent only on Success, and it is sent before the success message
                    // is shown.
                    view?.run {
                        sendDeliveryRequestedAnalytics(parameters)
                        showD2DOrderSuccess()
                    }
                } else if (orderResult is OrderAgent.OrderResult.CurrentlyNotAvailable || orderResult is OrderAgent.OrderResult.InputError) {
                    // CurrentlyNotAvailable and InputError show their own message, and any other
                    // result type is ignored without feedback.
                    view?.run {
                        showD2DOrderError(orderResult.message)
                    }
                }
            }, {
                // A failed stream shows the error with the default null message.
                view?.showD2DOrderError()
            })
        disposables.add(d2dSubscription)
    }

    /**
     * The returned subscription is an RxJava 3 Disposable, so it is wrapped in an RxJava 2
     * Disposable whose action disposes it. This lets the shared composite cancel it when the view
     * is cleared.
     */
    fun requestCode(phone: String) {
        requestValidationCodeUseCase.requestCode(PhoneValidationCodeRequest(phone, "", ""))
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { response ->
                    when (response) {
                        is PhoneValidationCodeRequestError -> {
                            // Only the error response type counts as failure, and every other
                            // response is treated as a sent code.
                            view?.handlePhoneValidationCodeRequestError(response.message)
                        }
                        else -> view?.handlePhoneValidationCodeRequestSuccess()
                    }
                },
                {
                    view?.handlePhoneValidationCodeRequestError(null)
                }
            ).let { disposables.add(Disposables.fromAction(it::dispose)) }
    }

    fun validateCode(phone: String, code: String) {
        // Uses the same scheduling and wrapping as requestCode. A PhoneValidationError reports its
        // message, any other response counts as success, and a thrown error passes null.
        validateCodeUseCase.validateCode(PhoneValidationRequest(phone, code))
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { response ->
                    when (response) {
                        is PhoneValidationError -> view?.handlePhoneValidationError(response.message)
                        else -> view?.handlePhoneValidationSuccess()
                    }
                },
                {
                    view?.handlePhoneValidationError(null)
                }
            ).let { disposables.add(Disposables.fromAction(it::dispose)) }
    }

}
