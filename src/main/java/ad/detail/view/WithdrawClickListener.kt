/*
 * Runs a confirmed dialog action for the ad detail screen, chosen by kind: withdrawing the current
 * offer, or removing the ad from favourites. Each path runs a presenter use case on the IO
 * scheduler and observes the result on the main thread. Success and failure go to
 * PresenterCallback instances of distinct kinds. The dialog and button arguments of onClick are
 * ignored.
 */
package ad.detail.view

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.DialogInterface
import consumers.FunctionConsumer as ConsumerAdapter
import adview.AdDetailCallback as PresenterCallback
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.orders3.UpdateOfferRequest
import ads2.RemoveAdFromFavouritesRequest
import app.resources.StringResolver as ResourceProvider
public class WithdrawClickListener public constructor(public val `activity`: AdDetailActivity,
        public val kind: Int) : DialogInterface.OnClickListener {
          public override fun onClick(p0: DialogInterface?, p1: Int) {
            when (kind) {
              0 -> {
                val presenter = this.`activity`.presenter
                // The offer id is read from the presenter first and falls back to the order info's
                // offer detail, so either source is enough to withdraw.
                var offerId: String? = presenter.offerId
                if (offerId == null) {
                  offerId = presenter.orderAdInfo.offerDetail?.offerId
                }
                if (offerId != null) {
                  val disposables = presenter.disposables
                  // The request pairs the offer id with the string withdraw. Success goes to
                  // callback kind 0 and failure to kind 8, and the subscription is kept in the
                  // presenter's disposables.
                  val request = presenter.withdrawOfferUseCase
                      .single(UpdateOfferRequest(offerId, "withdraw"))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                  val onSuccess = PresenterCallback(presenter, 0)
                  val successConsumer = ConsumerAdapter(13, onSuccess)
                  val onError = PresenterCallback(presenter, 8)
                  disposables.add(request.subscribe(successConsumer, ConsumerAdapter(22, onError)))
                } else {
                  // When neither source has an offer id, no request is sent, and the
                  // try_again_gentle snackbar appears if the presenter has a view.
                  val view = presenter.view as AdDetailView?
                  if (view != null) {
                    val message = (presenter.resources as ResourceProvider)
                        .getString(R.string.try_again_gentle)
                    (view as AdDetailActivity).showSnackbar(message)
                  }
                }
              }
              else -> {
                // Any kind other than 0 removes the presenter's adId from favourites, reporting
                // success to callback kind 2 and failure to kind 3.
                val presenter = this.`activity`.presenter
                val adId = presenter.adId
                val removeRequest = RemoveAdFromFavouritesRequest(adId)
                val disposables = presenter.disposables
                val request = presenter.removeFavouriteAd
                    .single(removeRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccess = PresenterCallback(presenter, 2)
                val successConsumer = ConsumerAdapter(11, onSuccess)
                val onError = PresenterCallback(presenter, 3)
                disposables.add(request.subscribe(successConsumer, ConsumerAdapter(12, onError)))
              }
            }
          }
        }
