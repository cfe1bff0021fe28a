package adview

import app.account4.AccountProvider
import social.AdDetailAction
import ads2.GetAdRequest
import io.AddFavouriteAd
import io.AddLastViewedAd
import adusecase.AdDeleteGateway
import io.ClearLocalAd
import io.DeleteAd
import adusecase.GetAdUseCase
import adusecase.InitialStateUseCase
import io.RemoveFavouriteAd
import app.ads3.Ad
import ad.detail.view.AdDetailView
import android.content.Intent
import app.order.ApprovalState
import callbacks.AdLoadedCallback
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import app.config2.MockServerDetector
import app.network.usecase.CreateOfferUseCase
import offer.WithdrawOfferUseCase
import app.orders2.OrderPayload
import app.orders2.OrderType
import app.delivery.GetAdInfoUseCase
import ordermodel.OrderAdInfo
import app.resources.StringResolver as ResourceProvider
import consumers.FunctionConsumer
import app.analytics3.EventTracker

/**
 * Holds the ad detail screen state. adId stays -1 until assigned, and loadAd and the order info
 * request send whatever value it holds.
 */
class AdDetailPresenter(
    @JvmField val getAdUseCase: GetAdUseCase,
    @JvmField val addLastViewedAd: AddLastViewedAd,
    @JvmField val removeFavouriteAd: RemoveFavouriteAd,
    @JvmField val addFavouriteAd: AddFavouriteAd,
    @JvmField val deleteAd: DeleteAd,
    clearLocalAd: ClearLocalAd,
    @JvmField val adDeleteGateway: AdDeleteGateway,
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
    var pendingError: Int? = null

    @JvmField
    var pendingErrorId: String? = null

    @JvmField
    var pendingErrorShown: Boolean = false

    @JvmField
    var adInfo: Ad? = null

    @JvmField
    var favourite: Boolean = false

    /**
     * Reading this before an order info result has been stored throws
     * UninitializedPropertyAccessException. startOrder reads it whenever an ad is loaded.
     */
    lateinit var orderAdInfo: OrderAdInfo

    @JvmField
    var pendingErrorMessage: String? = null

    @JvmField
    var adId: Long = -1L

    // Calls the base implementation of g().
    fun registerViewBase() {
        super.g()
    }

    /**
     * A logged-out user is sent to login with the ORDER action. A logged-in user with no ad or no
     * attached view gets nothing.
     */
    fun startOrder() {
        if (accountProvider.isLoggedIn()) {
            val ad = adInfo
            if (ad != null) {
                val info = orderAdInfo
                // The order price is only offered once the delivery is approved.
                val price = info.status?.takeIf { it.approvalState == ApprovalState.APPROVED }?.orderPrice
                val orderType = OrderType.ORDER
                // Throws if the loaded ad has no id.
                val id = ad.id!!
                // When the delivery is not approved, the amount and currency are both null in the
                // payload.
                val amount = price?.amount
                val currency = price?.currency
                val title = ad.title
                val payload = OrderPayload(type = orderType, adId = id, amount = amount, currency = currency, title = title)
                val baseView = a as AdDetailView?
                if (baseView != null) {
                    val activity = baseView as AdDetailActivity
                    val launcher = activity.orderLauncher
                    val intent = Intent(activity, OrderActivity::class.java)
                    intent.putExtra("ORDER_PAYLOAD_EXTRA", payload)
                    launcher.a(intent)
                    return
                }
            }
        } else {
            val baseView = a as AdDetailView?
            if (baseView != null) {
                (baseView as AdDetailActivity).openLogin(AdDetailAction.ORDER)
            }
        }
    }

    /**
     * Shows loading and disables actions while the ad loads. A failure goes to action 5, which
     * shows a toast and finishes the screen.
     */
    fun loadAd() {
        val onCategory = AdDetailCallback(this, 12)
        val baseView = a as AdDetailView?
        if (baseView != null) {
            (baseView as AdDetailActivity).showLoading(true)
        }
        val baseView2 = a as AdDetailView?
        if (baseView2 != null) {
            (baseView2 as AdDetailActivity).setActionsEnabled(false)
        }
        val request = GetAdRequest(adId)
        val disposables = b as ac0.a_2
        val single = getAdUseCase.execute(request).g(tc0.f_2.b).c(zb0.b_2.a())
        val onLoaded = AdLoadedCallback(8, this, onCategory)
        val onSuccess = FunctionConsumer(14, onLoaded)
        val onError = AdDetailCallback(this, 5)
        disposables.c(single.d(onSuccess, FunctionConsumer(15, onError)))
    }

    /**
     * Starts the initial state use case. A NullPointerException during subscription is rethrown
     * unchanged. Any other throwable is rethrown as a NullPointerException carrying it as the
     * cause.
     */
    override fun g() {
        val disposables = b as ac0.a_2
        val single = initialStateUseCase.execute(wc0.c0_2.a).g(tc0.f_2.b).c(zb0.b_2.a())
        val onSuccess = AdDetailConsumer(this, 0)
        val observer = gc0.f_2()
        try {
            val downstream = s7.h_2(28, observer)
            try {
                single.e(kc0.c_2(downstream, onSuccess))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ce.b_2.T(e)
                val wrapped = NullPointerException("subscribeActual failed")
                wrapped.initCause(e)
                throw wrapped
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ce.b_2.T(e)
            p70.a0_2.M(e)
            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            wrapped.initCause(e)
            throw wrapped
        }
        // The observer is added only after subscribing succeeded. If subscribing throws, nothing
        // is added.
        disposables.c(observer)
    }
}
