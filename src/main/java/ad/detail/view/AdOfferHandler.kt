/*
 * Handles two ad detail callbacks chosen by kind: sending a price offer for the current ad, or
 * showing or hiding the contact button placeholder. The offer path pairs the typed amount with the
 * presenter's adId and runs the use case on the IO scheduler. It then delivers the outcome on the
 * main thread to a success function or a PresenterCallback, keeping the subscription in the
 * presenter's disposables.
 */
package ad.detail.view

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.view.View
import consumers.FunctionConsumer as ConsumerAdapter
import b2.DispatchingFunction
import adview.AdDetailCallback as PresenterCallback
import com.oblera.scm.evrezo.network.api.CreateOfferRequest
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.ui.util.ViewUtils2 as CommonExtensions

/**
 * Kind 0 sends an offer with the given amount, any other kind shows or hides the contact
 * button placeholder.
 */
public class AdOfferHandler
         public constructor(public val `activity`: AdDetailActivity, public val kind: Int) :
        Function1<Any?, Any?> {
          public override fun invoke(p0: Any?): Any {
            when (kind) {
              // toInt throws NumberFormatException for text that is not a whole number, such as an
              // empty field, before any request is built.
              0 -> {
                // Kind 0 gets the offer card's typed amount and other kinds expect a Boolean, or the
                // cast throws.
                val amount = (p0 as String).toInt()
                val presenter = this.`activity`.presenter
                val disposables = presenter.disposables
                val request = presenter.createOfferUseCase
                    .single(CreateOfferRequest(presenter.adId, amount))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The success function receives the sent amount together with the presenter, so
                // the outcome can refer to the exact value offered.
                val onSuccess = DispatchingFunction(amount, presenter, 1)
                val successConsumer = ConsumerAdapter(20, onSuccess)
                val onError = PresenterCallback(presenter, 9)
                disposables.add(request.subscribe(successConsumer, ConsumerAdapter(21, onError)))
              }
              else -> {
                val visible = p0 as Boolean
                val placeholder: View = this.`activity`.binding.contactButtonPlaceholder
                CommonExtensions.setVisible(placeholder, visible)
              }
            }
            return Unit
          }
        }
