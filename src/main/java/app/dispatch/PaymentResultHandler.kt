/*
 * Reacts to payment, coupon and basket results on behalf of a BasketPaymentView presenter, with
 * kind picking one branch of invoke. Error branches show a message or close the screen through the
 * PayFragment view, basket branches render results, and the coupon branch builds an Rx chain that
 * reloads the local basket. That chain wraps other instances of this class, of kinds 5 and 6, in
 * PaymentActionAdapter. Every branch but 7 returns Unit. A null view or activity makes the UI
 * steps do nothing.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.basket.ClearBasketRequest
import app.basket.InsertBasketRequest
import basket2.BasketSource
import com.oblera.iberica.evrezo.R
import app.events.Utils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.redirect.CouponFailure
import app.redirect.CouponResult
import app.redirect.CouponSuccess
import app.redirect.Failed
import app.redirect.Success
import app.redirect.ThirdPartyPaymentResult
import app.result.BasketEmpty
import app.result.BasketError
import app.result.BasketFailure
import app.result.BasketResponse
import app.result.BasketSuccess
import app.ui.util.ViewUtils2
import app.navigation.PayFragment

// Payment and basket callbacks of the presenter, chosen by [kind].
class PaymentResultHandler(
    @JvmField val presenter: BasketPaymentView,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 9 takes the final branch and must receive a ThirdPartyPaymentResult.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                (value as Throwable)
                (presenter.view as PayFragment?)?.showError(presenter.resources.getString(R.string.failed_pay))
                Unit
            }
            1 -> {
                (value as BasketResponse)
                // Kinds 1 and 8 render without the cache, while kind 5, the end of the coupon
                // reload, renders with it.
                presenter.renderBasket(value, useCache = false)
                Unit
            }
            2 -> {
                (value as Throwable)
                (presenter.view as PayFragment?)?.finishWithMessage(presenter.resources.getString(R.string.error_happened))
                Unit
            }
            3 -> {
                (value as CouponResult)
                when (value) {
                    is CouponSuccess -> {
                        // While the presenter is loading, a successful coupon only reports
                        // RESULT_OK and closes the activity, and the basket is not reloaded.
                        if (presenter.loading) {
                            (presenter.view as PayFragment?)?.activity?.let {
                                it.setResult(Activity.RESULT_OK)
                                it.finish()
                            }
                        } else {
                            (presenter.view as PayFragment?)?.showDialogs()
                            // The subscription goes into the presenter's disposables so that it is
                            // disposed together with the presenter's other work.
                            val disposables = presenter.disposables
                            // clear the local basket, reload it from the network and store it locally again
                            val networkBasket = presenter.priceUseCase.single(ClearBasketRequest(BasketSource.LOCAL)).flatMap(
                                PaymentActionAdapter(
                                    8,
                                    BoundReferenceInvoker(
                                        1, presenter, BasketPaymentView::class.java, "getNetworkBasketAfterClear",
                                        "getNetworkBasketAfterClear(Lcom/oblera/scm/evrezo/domain/basket/usecase/response/ClearBasketResponse;)Lio/reactivex/Single;",
                                        0, 1
                                    )
                                )
                            )
                            // The network basket from the previous step is written into the local
                            // store, and each step starts only after the one before it succeeds.
                            val insertedItems = networkBasket.flatMap(
                                PaymentActionAdapter(
                                    9,
                                    BoundReferenceInvoker(
                                        1, presenter, BasketPaymentView::class.java, "insertItemsToLocalBasket",
                                        "insertItemsToLocalBasket(Lcom/oblera/scm/evrezo/domain/basket/usecase/response/GetBasketResponse;)Lio/reactivex/Single;",
                                        0, 2
                                    )
                                )
                            )
                            // All three steps run on the io scheduler, and the result is delivered
                            // on the main thread, where the view may be touched.
                            val localBasket = insertedItems.flatMap(
                                PaymentActionAdapter(
                                    10,
                                    BoundReferenceInvoker(
                                        1, presenter, BasketPaymentView::class.java, "getLocalBasket",
                                        "getLocalBasket(Ljava/util/List;)Lio/reactivex/Single;", 0, 3
                                    )
                                )
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            val single = localBasket.map(PresenterAction(presenter, 2))
                            // A failure at any step of the chain reaches handler kind 6, which
                            // closes the screen with the error_happened message, and a success
                            // reaches kind 5, which renders the basket.
                            disposables.add(
                                single.subscribe(
                                    PaymentActionAdapter(11, PaymentResultHandler(presenter, 5)),
                                    PaymentActionAdapter(12, PaymentResultHandler(presenter, 6))
                                )
                            )
                        }
                    }
                    is CouponFailure ->
                        (presenter.view as PayFragment?)?.let {
                            // The failure message from the result is used when present, and the
                            // generic coupon text is used only when it is null.
                            val message =
                                value.message ?: presenter.resources.getString(R.string.coupon_payment_failed)
                            Utils.showShortToast(
                                it.activity,
                                message
                            )
                        }
                }
                Unit
            }
            4 -> {
                (value as Throwable)
                (presenter.view as PayFragment?)?.let {
                    Utils.showShortToast(
                        it.activity,
                        presenter.resources.getString(R.string.coupon_payment_failed)
                    )
                }
                Unit
            }
            5 -> {
                (value as BasketResponse)
                presenter.renderBasket(value, useCache = true)
                Unit
            }
            6 -> {
                (value as Throwable)
                (presenter.view as PayFragment?)?.finishWithMessage(presenter.resources.getString(R.string.error_happened))
                Unit
            }
            7 -> {
                (value as BasketResponse)
                when (value) {
                    is BasketSuccess -> {
                        // One insert request is made per item of every entry, each tagged with its
                        // entry key. For example, two keys with 2 and 1 items give 3 requests, and
                        // so a list of 3 results in that order. A basket with no items gives an
                        // empty list.
                        val requests = value.basket.items.entries.flatMap { entry ->
                            entry.value.map { basketItem ->
                                presenter.paymentUseCase.single(
                                    InsertBasketRequest(
                                        entry.key,
                                        basketItem,
                                        BasketSource.NETWORK
                                    )
                                )
                            }
                        }
                        // The inserts run one after another, and their results come as one list.
                        Single.concat(requests).toList()
                    }
                    is BasketEmpty ->
                        Single.just(
                            listOf(
                                BasketFailure(
                                    presenter.resources.getString(R.string.error_empty_basket)
                                )
                            )
                        )
                    is BasketError ->
                        Single.just(
                            listOf(
                                BasketFailure(value.message)
                            )
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kinds 8 and 9 repeat kinds 1 and 2, except that kind 9 closes the screen with
            // error_happened, where kind 2 does the same.
            8 -> {
                (value as BasketResponse)
                presenter.renderBasket(value, useCache = false)
                Unit
            }
            9 -> {
                (value as Throwable)
                (presenter.view as PayFragment?)?.finishWithMessage(presenter.resources.getString(R.string.error_happened))
                Unit
            }
            else -> {
                (value as ThirdPartyPaymentResult)
                when (value) {
                    is Success -> {
                        // On a successful third-party payment the local basket is cleared in the
                        // background before the redirect starts.
                        val disposables = presenter.disposables
                        val cleared = presenter.priceUseCase.single(
                            ClearBasketRequest(
                                BasketSource.LOCAL
                            )
                        )
                        val scheduler = Schedulers.io()
                        // The clear runs and is observed on the same scheduler. Its outcome is
                        // dropped (R8's merged callbacks here stand nowhere) and never affects the
                        // redirect below.
                        disposables.add(
                            cleared.subscribeOn(scheduler).observeOn(scheduler)
                                .subscribe({}, {})
                        )
                        (presenter.view as PayFragment?)?.let {
                            // The redirect URL is opened with an ACTION_VIEW intent, so the system
                            // picks the app that handles it.
                            val url = value.redirectUrl
                            val activity = it.activity
                            // If the fragment has no activity, nothing is opened and no result is
                            // set, although the clear above has still been started.
                            if (activity != null) {
                                activity.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(url)
                                    )
                                )
                                // The extra tells the calling activity that a third-party payment
                                // was started and has not been confirmed here.
                                val returnIntent = Intent()
                                returnIntent.putExtra("THIRD_PARTY_PAYMENT_INITIATED", true)
                                // The result is set before finish, so the caller receives
                                // RESULT_OK together with the extra.
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                activity.finish()
                            }
                        }
                    }
                    is Failed -> (presenter.view as PayFragment?)?.showError(value.message)
                }
                Unit
            }
        }
}
