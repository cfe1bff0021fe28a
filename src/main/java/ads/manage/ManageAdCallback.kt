/*
 * Handles the results of ad-management requests for a detail view, choosing its branch by the kind
 * fixed at construction. Every branch finds its view by casting holder.a to AdDetailManageAdView,
 * so a null view turns the UI step into a no-op. Kind 0 reports a refusal outcome, and kinds 1, 2
 * and 4 show a try-again toast. Kind 3 routes by the ad's delivery request state. For an accepted
 * request it shows the textFilter dialog and starts a fetch. The fetch's success lands in a new
 * instance of kind 5, handled by the else branch, and its failure lands in kind 1; both paths
 * dismiss that dialog.
 */
package ads.manage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.delivery2.GetAdDeliveryRequestsRequest
import app.events.Utils
import app.messaging.ui.DispatchingCallback
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity

class ManageAdCallback(
    val holder: AdsLoader,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is handed anything but a
                // RefuseResult; result types other than the two below fall through with no UI
                // change.
                val p1 = param as app.delivery2.RefuseResult
                when (p1) {
                    is app.delivery2.EmptyCategorySuggestions -> {
                        (holder.a as AdDetailManageAdView?)?.let {
                            Utils.showShortToast(
                                it.activityContext,
                                it.activityContext.getString(R.string.d2d_successful_refuse)
                            )
                        }
                    }

                    is app.delivery2.RefuseFailure -> {
                        // A reason from the failure is toasted as it is; without one the generic
                        // try-again toast shows. When a reason exists but the view is null, the
                        // inner let yields null and the elvis branch runs too, still a no-op on
                        // the null view.
                        p1.reason?.let { errorMessage ->
                            (holder.a as AdDetailManageAdView?)?.let { view ->
                                Utils.showShortToast(view.activityContext, errorMessage)
                            }
                        } ?: (holder.a as AdDetailManageAdView?)?.showTryAgainToast()
                    }
                }
                return
            }
            // This is the failure path of the delivery-requests fetch started for ACCEPTED ads, so
            // the dialog shown there is dismissed before the toast.
            1 -> {
                (holder.a as AdDetailManageAdView?)?.textFilter?.dismiss()
                (holder.a as AdDetailManageAdView?)?.showTryAgainToast()
                return
            }
            2 -> {
                (holder.a as AdDetailManageAdView?)?.showTryAgainToast()
                return
            }
            3 -> {
                val p2 = param as app.ads3.UserAd
                // There is no else branch, so a request state not listed here leaves the UI
                // untouched.
                when (p2.deliveryRequest) {
                    // REJECTED opens the edit screen for this ad, as does an ad with no request
                    // (NONE; the my-ads list edits only those).
                    delivery2.DeliveryRequest.NONE, delivery2.DeliveryRequest.REJECTED -> {
                        (holder.a as AdDetailManageAdView?)?.let { view ->
                            val ad = p2.ad
                            // The intent is built from the view's context but started from its
                            // activity context; AD_ID and HA_SYNC carry the ad's identity to the
                            // edit screen.
                            val intent = Intent(view.context, EditAdActivity::class.java)
                            intent.putExtra("AD_ID", ad.adId)
                            intent.putExtra("HA_SYNC", ad.haSync)
                            view.activityContext.startActivity(intent)
                        }
                    }

                    delivery2.DeliveryRequest.ACCEPTED -> {
                        (holder.a as AdDetailManageAdView?)?.let { view ->
                            view.textFilter.show((view.activityContext as AppCompatActivity).supportFragmentManager)
                        }
                        // listId!! throws if the ad has no list id. Adding the subscription to
                        // holder.disposables ties its lifetime to the holder; the fetch runs on
                        // the IO scheduler and delivers on the main thread.
                        holder.disposables.add(
                            holder.adRequestsUseCase.single(
                                GetAdDeliveryRequestsRequest(holder.ad.listId!!)
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    DispatchingCallback(7, ManageAdCallback(holder, 5)),
                                    DispatchingCallback(8, ManageAdCallback(holder, 1))
                                )
                        )
                    }

                    // Closed or dropped requests block editing, and the toast only explains why.
                    delivery2.DeliveryRequest.CLOSED,
                    delivery2.DeliveryRequest.DROPPED ->
                        (holder.a as AdDetailManageAdView?)?.let { view ->
                            Utils.showShortToast(
                                view.activityContext,
                                view.activityContext.getString(R.string.d2d_buyer_request_edit_block_message)
                            )
                        }
                }
            }

            4 -> {
                (holder.a as AdDetailManageAdView?)?.showTryAgainToast()
                return
            }

            else -> {
                // Reached for kind 5 and any other unlisted kind; list!! below throws if the fetch
                // delivered null.
                val list = param as List<delivery2.DeliveryTracking?>?
                (holder.a as AdDetailManageAdView?)?.textFilter?.dismiss()
                // Only the first tracking entry picks the dialog; an empty list gives null and
                // nothing is shown, although the loading dialog has already been dismissed.
                val tracking = list!!.firstOrNull()
                // With no tracking or no provider, no dialog appears. MPL also shows nothing.
                tracking?.deliveryProvider?.let { provider ->
                    // Inferred from its callers: GLS takes the address delivery dialog and MPL none.
                    when (provider) {
                        delivery2.BoxProvider.GLS ->
                            (holder.a as AdDetailManageAdView?)?.showConfirmDialog(
                                R.string.my_ad_buyer_d2d_dialog_title,
                                R.string.my_ad_buyer_d2d_dialog_content,
                                tracking
                            )

                        // FOXPOST uses the same confirm dialog as GLS, with its own title and
                        // content strings.
                        delivery2.BoxProvider.FOXPOST ->
                            (holder.a as AdDetailManageAdView?)?.showConfirmDialog(
                                R.string.my_ad_buyer_foxpost_dialog_title,
                                R.string.my_ad_buyer_foxpost_dialog_content,
                                tracking
                            )

                        delivery2.BoxProvider.MPL -> {
                        }
                    }
                }
                return
            }
        }
    }
}
