/*
 * Handles the success and error results of the presenter's ad-list and basket streams and turns
 * each one into updates of the ads fragment the presenter holds. The presenter subscribes with
 * types 5 and 1 for an ad page and with types 3 and 4 for the local basket. Every branch reads the
 * fragment through presenter.a and skips the UI work when it is null. The page branch still
 * updates the presenter's paging state and item list even without a fragment.
 */
package app.valmetor

import android.content.Intent
import app.ad.extras.MyAdsFragment
import app.ads3.AdStatus
import app.ads3.CheckoutInfo
import app.ads3.UserAd
import app.ads3.UserAdListPage
import app.events.Utils
import app.result.BasketLoaded
import app.result.BasketResponse
import app.ui.util.showOrGone
import account3.AccountType
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity
import delivery2.DeliveryRequest

// type selects which result of the presenter this callback handles
internal class ValmeTorCallback(
    private val presenter: ValmeTorPresenter,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                p1 as UserAd
                // An ad with no delivery request opens the editor, and any other request blocks
                // editing and shows a toast instead.
                if (p1.deliveryRequest == DeliveryRequest.NONE) {
                    (presenter.a as MyAdsFragment?)?.let {
                        val context = it.requireContext()
                        val intent = Intent(context, EditAdActivity::class.java)
                        // The editor receives the ad id and the sync flag under these extra keys.
                        intent.putExtra("AD_ID", p1.ad.adId)
                        intent.putExtra("HA_SYNC", p1.ad.haSync)
                        context.startActivity(intent)
                    }
                } else {
                    (presenter.a as MyAdsFragment?)?.let {
                        Utils.showShortToast(it.requireContext(), it.getString(R.string.d2d_buyer_request_edit_block_message))
                    }
                }
                (presenter.a as MyAdsFragment?)?.setRefreshing(false)
            }

            // Types 1 and 2 make the same two calls, in opposite order.
            1 -> {
                p1 as Throwable
                (presenter.a as MyAdsFragment?)?.showRetryMessage()
                (presenter.a as MyAdsFragment?)?.setRefreshing(false)
            }

            2 -> {
                p1 as Throwable
                (presenter.a as MyAdsFragment?)?.setRefreshing(false)
                (presenter.a as MyAdsFragment?)?.showRetryMessage()
            }

            3 -> {
                p1 as BasketResponse
                // A loaded basket shows the button unless the account is a company; a null account
                // gives a null type, which is not COMPANY, so the button shows.
                when (p1) {
                    is BasketLoaded ->
                        (presenter.a as MyAdsFragment?)?.setFabVisible(
                            presenter.accountProvider.fetchAccount()?.accountType != AccountType.COMPANY
                        )

                    else -> (presenter.a as MyAdsFragment?)?.setFabVisible(false)
                }
            }

            4 -> {
                // A basket failure hides the button.
                p1 as Throwable
                (presenter.a as MyAdsFragment?)?.setFabVisible(false)
            }

            else -> {
                // Every type other than 0 to 4 lands here, including the 5 the presenter uses for
                // a page of ads.
                p1 as UserAdListPage
                val savePageNumber = presenter.getPageNumber()
                val currentItems = presenter.getItems()
                // The page number goes up by one for each page received, for example from 1 to 2
                // after the first page, even when that page has no ads; nextPage takes the
                // response's total page count.
                presenter.setPageNumber(savePageNumber.inc())
                presenter.setNextPage(p1.totalPages)
                val ads = p1.ads as List<UserAd>
                if (ads.isNotEmpty()) {
                    // A CheckoutInfo header is added at index 0 only once: when the list holds
                    // none yet, the status is ACTIVE and at least one ad on this page has an
                    // oldBuyerside. A banner already at index 0 ends up behind it.
                    val checkoutItems = currentItems.filterIsInstance<CheckoutInfo>()
                    if (checkoutItems.isEmpty() &&
                        presenter.getStatus() == AdStatus.ACTIVE &&
                        ads.any { it.oldBuyerside != null }
                    ) {
                        currentItems.add(
                            0,
                            CheckoutInfo(
                                presenter.accountProvider.fetchAccount()?.accountType == AccountType.COMPANY
                            )
                        )
                    }
                    // currentItems is the presenter's own list, so appending here grows the shared
                    // state that the next page builds on.
                    currentItems.addAll(ads)
                    (presenter.a as MyAdsFragment?)?.let {
                        val adapter = it.adapter
                        // The adapter's list is replaced in full and redrawn with a full data-set
                        // change.
                        adapter.items.clear()
                        adapter.items.addAll(currentItems)
                        adapter.notifyDataSetChanged()
                    }
                }
                (presenter.a as MyAdsFragment?)?.let {
                    // Visibility is set even when the page held no ads, so a list that is still
                    // empty shows the placeholder instead of the content.
                    it.binding!!.placeholder.showOrGone(show = currentItems.isEmpty())
                }
                (presenter.a as MyAdsFragment?)?.let {
                    it.binding!!.content.showOrGone(show = currentItems.isNotEmpty())
                }
                (presenter.a as MyAdsFragment?)?.setRefreshing(false)
            }
        }
    }
}
