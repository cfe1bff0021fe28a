/*
 * Turns results of the ad-detail presenter's background work into screen updates. One callback
 * class serves every case and picks its branch from the integer action fixed at construction. Each
 * branch reads presenter state (adInfo, favourite, orderAdInfo, resources), casts presenter.a to
 * AdDetailView and then AdDetailActivity, and skips the screen call when that value is null.
 * Action 12 starts the order-info request, and that request's success arrives as action 4, which
 * stores orderAdInfo on the presenter. Action 0 reads orderAdInfo, so action 4 must have run
 * first.
 */
package adview

import app.ads3.AdCategory
import ad.detail.view.AdDetailContentLambda
import ad.detail.view.AdDetailView
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import analytics.events2.AddToWishlist
import functions.FunctionWrapper
import functions.PresenterFunction
import order.OptionStatus as OrderState
import app.orders3.DelayArg as OrderAdInfoRequest
import offers.OfferResponse as OrderAdInfo
import app.resources.StringResolver as AndroidResourceProvider
import consumers.FunctionConsumer
import app.events.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Implements a Kotlin function type so it can be passed as a plain callback. The argument o is
 * cast differently per action, and the result is Unit on every path that does not throw.
 */
class AdDetailCallback(
    @JvmField val presenter: AdDetailPresenter,
    @JvmField val action: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (action) {
            0 -> {
                val resources = presenter.resources
                // Only the success and failure subtypes are handled; any other Linkable leaves the
                // screen unchanged.
                val result = o as Linkable<*>
                when (result) {
                    is DeliveryOptionsSuccess<*> -> {
                        val baseView = presenter.a as AdDetailView?
                        if (baseView != null) {
                            val isLoggedIn = presenter.accountProvider.isLoggedIn()
                            // adInfo!! throws while no ad is loaded, and orderAdInfo is lateinit,
                            // so reading it before action 4 has stored it throws.
                            val ad = presenter.adInfo!!
                            val favourite = presenter.favourite
                            val orderAdInfo = presenter.orderAdInfo
                            val offerPrice = orderAdInfo.offerDetail?.userOfferAmount
                            val details = orderAdInfo.deliveryDetail
                            // Redraws the content with the stored offer amount and delivery
                            // status; the sixth argument is null on this path.
                            baseView.setAdContent(isLoggedIn, ad, favourite, details?.minimalDeliveryFee, offerPrice, null, details?.status)
                        }
                        // Each step re-reads presenter.a and checks it for null on its own instead
                        // of reusing the earlier local.
                        val baseView2 = presenter.a as AdDetailView?
                        if (baseView2 != null) {
                            val message = (resources as AndroidResourceProvider).getString(R.string.offer_withdraw_success)
                            (baseView2 as AdDetailActivity).showSnackbar(message)
                        }
                    }
                    is DeliveryOptionsFailure -> {
                        val baseView = presenter.a as AdDetailView?
                        if (baseView != null) {
                            val message = (resources as AndroidResourceProvider).getString(R.string.try_again_gentle)
                            (baseView as AdDetailActivity).showSnackbar(message)
                        }
                    }
                }
            }
            // Undoes what loadAd sets (progress shown, actions disabled) before showing the
            // cant_delete_ad toast.
            1 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setProgressVisibility(false)
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    (baseView2 as AdDetailActivity).setActionsEnabled(true)
                }
                val baseView3 = presenter.a as AdDetailView?
                if (baseView3 != null) {
                    val context: Context = baseView3 as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.cant_delete_ad))
                }
            }
            2 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setFavourite(false)
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    val context: Context = baseView2 as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.ad_successfully_removed))
                }
            }
            3 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val context: Context = baseView as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.cannot_delete_ad))
                }
            }
            4 -> {
                // o must be an OfferResponse; any other type throws ClassCastException here.
                val orderAdInfo = o as OrderAdInfo
                val status = orderAdInfo.offerDetail
                val details = orderAdInfo.deliveryDetail
                // Stored before the adInfo null check, so startCheckout and action 0 can use it
                // even when nothing is drawn.
                presenter.orderAdInfo = orderAdInfo
                val ad = presenter.adInfo
                if (ad != null) {
                    val baseView = presenter.a as AdDetailView?
                    if (baseView != null) {
                        val state = details?.status
                        val approvalState = status?.approvalState
                        // showAd receives buyerProtectionFee, while the Compose content below
                        // receives minimalDeliveryFee.
                        val shippingPrice = details?.buyerProtectionFee
                        // Example: a status of CREATED with amount X gives orderPrice X; any other
                        // status, or a null offerDetail, gives null.
                        val orderPrice = if (status?.status == OrderState.CREATED) status?.userOfferAmount else null
                        (baseView as AdDetailActivity).showAd(ad, state, approvalState, shippingPrice, orderPrice)
                    }
                    val baseView2 = presenter.a as AdDetailView?
                    if (baseView2 != null) {
                        val isLoggedIn = presenter.accountProvider.isLoggedIn()
                        val state = details?.status
                        val approvalState = status?.approvalState
                        val favourite = presenter.favourite
                        // offerPrice is kept only for CREATABLE and orderPrice only for CREATED,
                        // so at most one of the two is non-null.
                        val offerPrice = if (status?.status == OrderState.CREATABLE) status?.userOfferAmount else null
                        val price = details?.minimalDeliveryFee
                        val orderPrice = if (status?.status == OrderState.CREATED) status?.userOfferAmount else null
                        val activity = baseView2 as AdDetailActivity
                        val composeView: ComposeView = activity.binding.composeView
                        // The content lambda captures these computed values as they are at this
                        // moment, together with the activity.
                        val content = AdDetailContentLambda(ad, state, approvalState, price, orderPrice, offerPrice, favourite, isLoggedIn, activity, 0)
                        @Suppress("UNCHECKED_CAST")
                        composeView.setContent(x1.c_2(content, 1962817902, true) as @Composable () -> Unit)
                    }
                }
            }
            5 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val context: Context = baseView as AdDetailActivity
                    // Duration 1 is Toast.LENGTH_LONG. The toast is built here instead of through
                    // showShortToast so that the typeface can be applied before show().
                    val toast = Toast.makeText(context, context.getString(R.string.re_try_detail), 1)
                    Utils.setToastTypeface(context, toast)
                    toast.show()
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    // The toast is shown from the activity context before finish() closes the
                    // screen.
                    baseView2.finish()
                }
            }
            6 -> {
                // If o is null while a view is present, the !! below throws NullPointerException.
                val isFavourite = o as Boolean?
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setFavourite(isFavourite!!)
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    val activity = baseView2 as AdDetailActivity
                    // The flag is recorded as well as the menu item, which may be null, so the
                    // visible state is kept even when the item does not exist yet.
                    activity.favouriteMenuVisible = true
                    activity.favouriteMenuItem?.setVisible(true)
                }
            }
            // Same as action 6, except the ad is always marked as not favourite.
            7 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setFavourite(false)
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    val activity = baseView2 as AdDetailActivity
                    activity.favouriteMenuVisible = true
                    activity.favouriteMenuItem?.setVisible(true)
                }
            }
            // Actions 8 and 9 behave identically: a try_again_gentle snackbar.
            8 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val message = (presenter.resources as AndroidResourceProvider).getString(R.string.try_again_gentle)
                    (baseView as AdDetailActivity).showSnackbar(message)
                }
            }
            9 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val message = (presenter.resources as AndroidResourceProvider).getString(R.string.try_again_gentle)
                    (baseView as AdDetailActivity).showSnackbar(message)
                }
            }
            10 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setFavourite(true)
                }
                // Tracking runs even when the view is null, and adInfo!! throws if no ad is
                // loaded.
                val tracker = presenter.eventTracker
                val ad = presenter.adInfo!!
                android.support.v4.media.session.a_2.l(tracker, AddToWishlist(ad))
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    val context: Context = baseView2 as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.ad_favourited))
                }
            }
            11 -> {
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val context: Context = baseView as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.cannot_save_ad_message))
                }
            }
            12 -> {
                val category = o as AdCategory?
                // Order info is loaded for categories outside 1000–2999 and 6000–6999, and for 2000–2999.
                var loadOrderInfo = false
                if (category != null) {
                    val id = category.id
                    // True when the id lies outside both 1000–2999 and 6000–6999.
                    if ((1000L > id || id >= 3000L) && (6000L > id || id >= 7000L)) {
                        loadOrderInfo = true
                    }
                }
                // Example: id 1500 fails both checks, id 2500 passes only this second check, and
                // id 4200 passes the first. A null category never loads.
                if (!loadOrderInfo && category != null) {
                    val id = category.id
                    if (2000L <= id && id < 3000L) {
                        loadOrderInfo = true
                    }
                }
                if (!loadOrderInfo) {
                    val ad = presenter.adInfo
                    if (ad != null) {
                        val baseView = presenter.a as AdDetailView?
                        if (baseView != null) {
                            baseView.showAd(ad)
                        }
                        val baseView2 = presenter.a as AdDetailView?
                        if (baseView2 != null) {
                            baseView2.setAdContent(ad = ad, showMore = presenter.favourite)
                        }
                    }
                    // Returns early, so no order-info request is made and the ad is drawn from
                    // adInfo alone.
                    return Unit
                }
                val onOrderInfo = AdDetailCallback(presenter, 4)
                val onOrderInfoError = PresenterFunction(10, presenter)
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    (baseView as AdDetailActivity).setProgressVisibility(true)
                }
                val request = OrderAdInfoRequest(presenter.adId, false)
                val disposables = presenter.disposables
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, because the callbacks touch views.
                val observed = presenter.getAdInfoUseCase.single(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = AdDetailConsumer(presenter, 1)
                // doFinally runs AdDetailConsumer kind 1 after either success or error, and also
                // on disposal.
                val single = observed.doFinally(onSuccess)
                val successWrapper = FunctionWrapper(10, onOrderInfo)
                val successConsumer = FunctionConsumer(18, successWrapper)
                val errorWrapper = FunctionWrapper(11, onOrderInfoError)
                // The subscription joins presenter.disposables along with the presenter's other
                // requests.
                disposables.add(single.subscribe(successConsumer, FunctionConsumer(19, errorWrapper)))
            }
            else -> {
                // Any action outside 0–12 shows success_delete_ad and then closes the screen.
                val baseView = presenter.a as AdDetailView?
                if (baseView != null) {
                    val context: Context = baseView as AdDetailActivity
                    Utils.showShortToast(context, context.getString(R.string.success_delete_ad))
                }
                val baseView2 = presenter.a as AdDetailView?
                if (baseView2 != null) {
                    baseView2.finish()
                }
            }
        }
        return Unit
    }
}
