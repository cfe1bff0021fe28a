/*
 * Holds the ad-detail screen's state and starts its background work. loadAd fetches the ad,
 * startCheckout opens the order screen, and g clears the local ad before the base g() runs.
 * Requests run on the io scheduler and report back on the main thread through AdDetailCallback
 * instances keyed by action; those callbacks read and write fields here such as adInfo, favourite
 * and orderAdInfo. Each subscription is added to disposables. Screen calls cast a to AdDetailView
 * and AdDetailActivity and are skipped when it is null.
 */
package adview

import app.account4.AccountProvider
import social.AdDetailAction
import ads2.GetAdRequest
import io.AddFavouriteAd
import io.AdInfoCache
import io.FavouritePager
import io.AddLastViewedAd
import io.DeleteAd
import io.FetchAndStoreAd as GetAdUseCase
import io.ClearLocalAd as InitialStateUseCase
import io.RemoveFavouriteAd
import app.ads3.Ad
import ad.detail.view.AdDetailView
import android.content.Intent
import app.order.ApprovalState
import app.chat.handlers.LambdaDispatcher as AdLoadedCallback
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import app.config2.MockServerDetector
import app.network.usecase.CreateOfferUseCase
import app.network.usecase.UpdateOfferUseCase as WithdrawOfferUseCase
import app.orders2.OrderPayload
import app.orders2.OrderType
import app.delivery.GetAdInfoUseCase
import offers.OfferResponse as OrderAdInfo
import app.resources.StringResolver as ResourceProvider
import consumers.FunctionConsumer
import app.analytics3.EventTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The constructor receives every use case the presenter and its callbacks call; resources supplies
 * the snackbar texts used by AdDetailCallback.
 */
class AdDetailPresenter(
    @JvmField val getAdUseCase: GetAdUseCase,
    @JvmField val addLastViewedAd: AddLastViewedAd,
    @JvmField val favoriteCheck: FavouritePager,
    @JvmField val addFavouriteAd: AddFavouriteAd,
    @JvmField val removeFavouriteAd: RemoveFavouriteAd,
    @JvmField val viewCounter: AdInfoCache,
    @JvmField val deleteAd: DeleteAd,
    @JvmField val accountProvider: AccountProvider,
    @JvmField val environmentConfig: MockServerDetector,
    @JvmField val eventTracker: EventTracker,
    @JvmField val initialStateUseCase: InitialStateUseCase,
    @JvmField val getAdInfoUseCase: GetAdInfoUseCase,
    @JvmField val createOfferUseCase: CreateOfferUseCase,
    @JvmField val withdrawOfferUseCase: WithdrawOfferUseCase,
    @JvmField val resources: ResourceProvider,
) : com.google.android.gms.internal.ads.kx_2(6, false) {

    @JvmField
    var index: Int? = null

    @JvmField
    var itemListName: String? = null

    @JvmField
    var showCheckoutInfo: Boolean = false

    /**
     * AdDetailCallback actions 0 and 10 read this with !!, so they throw while it is null.
     */
    @JvmField
    var adInfo: Ad? = null

    /**
     * Passed to the content as favourite and, in the path without order info, as showMore.
     */
    @JvmField
    var favourite: Boolean = false

    /** Whether the loaded ad is the logged-in user's own; set when the ad loads (AdLoadedCallback kind 8). */
    @JvmField
    var isOwnAd: Boolean = false

    /**
     * Written by AdDetailCallback action 4. startCheckout and action 0 throw
     * UninitializedPropertyAccessException if they read it first.
     */
    lateinit var orderAdInfo: OrderAdInfo

    @JvmField
    var offerId: String? = null

    /**
     * Stays -1 until assigned; loadAd and the order-info request send whatever value it holds.
     */
    @JvmField
    var adId: Long = -1L

    // Calls the base implementation of g().
    fun registerViewBase() {
        super.g()
    }

    fun startCheckout() {
        // A logged-out user is sent to login with AdDetailAction.ORDER; a logged-in user with no
        // loaded ad gets no response.
        if (accountProvider.isLoggedIn()) {
            val ad = adInfo
            if (ad != null) {
                val info = orderAdInfo
                // The order price is only offered once the delivery is approved.
                val price = info.offerDetail?.takeIf { it.approvalState == ApprovalState.APPROVED }?.userOfferAmount
                val orderType = OrderType.ORDER
                // Throws if the loaded ad has no list id.
                val id = ad.listId!!
                // When the delivery is not approved, the amount and its text are both null in the
                // payload.
                val amount = price?.amount
                val amountText = price?.formatted
                // Example: an approved offer with amount 50 and its formatted text fills both
                // price fields; otherwise both are null.
                val payload = OrderPayload(type = orderType, adListId = id, approvedOfferPriceValue = amount, approvedOfferPriceText = amountText)
                val baseView = a as AdDetailView?
                if (baseView != null) {
                    val activity = baseView as AdDetailActivity
                    val launcher = activity.orderLauncher
                    // The payload reaches OrderActivity as the extra ORDER_PAYLOAD_EXTRA, launched
                    // through the activity's orderLauncher.
                    val intent = Intent(activity, OrderActivity::class.java)
                    intent.putExtra("ORDER_PAYLOAD_EXTRA", payload)
                    launcher.launch(intent)
                    return
                }
            }
        } else {
            val baseView = a as AdDetailView?
            if (baseView != null) {
                (baseView as AdDetailActivity).launchLogin(AdDetailAction.ORDER)
            }
        }
    }

    /**
     * Progress is shown and actions are disabled while the ad request runs.
     */
    fun loadAd() {
        val onCategory = AdDetailCallback(this, 12)
        val baseView = a as AdDetailView?
        if (baseView != null) {
            (baseView as AdDetailActivity).setProgressVisibility(true)
        }
        val baseView2 = a as AdDetailView?
        if (baseView2 != null) {
            (baseView2 as AdDetailActivity).setActionsEnabled(false)
        }
        val request = GetAdRequest(adId)
        val single = getAdUseCase.single(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // onCategory (action 12) is handed, together with this presenter, to AdLoadedCallback kind
        // 8.
        val onLoaded = AdLoadedCallback(8, this, onCategory)
        val onSuccess = FunctionConsumer(14, onLoaded)
        // On failure, action 5 shows a long re_try_detail toast and closes the screen.
        val onError = AdDetailCallback(this, 5)
        disposables.add(single.subscribe(onSuccess, FunctionConsumer(15, onError)))
    }

    override fun g() {
        // RxJava's doOnSuccess(..).subscribe(), which R8 had inlined: the local ad is cleared, then
        // AdDetailConsumer kind 0 detaches through the base g().
        val single = initialStateUseCase.single(Unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // If the single fails, doOnSuccess does not run, so the consumer is skipped.
        disposables.add(single.doOnSuccess(AdDetailConsumer(this, 0)).subscribe())
    }
}
