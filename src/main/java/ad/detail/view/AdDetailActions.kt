/*
 * Runs one ad detail action chosen by kind when invoked as a no-argument function, and returns
 * Unit for every kind. Kinds 0, 2 and 3 open an info link, kind 1 starts checkout, kind 4 confirms
 * an offer withdrawal through WithdrawClickListener, and kind 5 posts work to the content
 * container. Any other kind launches login with the RELOAD action.
 */
package ad.detail.view

import app.links.BuyerProtectionInfoLink
import app.links.OfferInfoLink
import app.links.SellerSideInfoLink
import app.clicks.DialogActions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import social.LoginAction
import x0.PostedAction

public class AdDetailActions public constructor(public val `activity`: AdDetailActivity, public val
        kind: Int) : Function0<Any?> {
  public override fun invoke(): Any {
    when (kind) {
      0 -> {
        val intent = this.`activity`.urlViewIntentFactory.createLinkIntent(BuyerProtectionInfoLink.buyerProtectionInfo)
        // createLinkIntent may return null, and then the tap does nothing; kinds 2 and 3 behave
        // the same way.
        if (intent != null) {
          this.`activity`.startActivity(intent)
        }
      }
      1 -> this.`activity`.presenter.startCheckout()
      2 -> {
        val intent = this.`activity`.urlViewIntentFactory.createLinkIntent(OfferInfoLink.offerInfo)
        if (intent != null) {
          this.`activity`.startActivity(intent)
        }
      }
      3 -> {
        val intent = this.`activity`.urlViewIntentFactory.createLinkIntent(SellerSideInfoLink.sellerSideInfo)
        if (intent != null) {
          this.`activity`.startActivity(intent)
        }
      }
      4 -> {
        // asks for confirmation before withdrawing the offer
        val view = this.`activity`.presenter.view as AdDetailView?
        if (view != null) {
          // The dialog uses the presenter's view as its context rather than this handler's
          // activity, and no dialog appears when the presenter has no view.
          val dialogActivity = view as AdDetailActivity
          val builder = MaterialAlertDialogBuilder(dialogActivity, R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete)
          builder.setTitle(R.string.offer_withdraw_confirmation_title)
          builder.setMessage(R.string.offer_withdraw_confirmation_body)
          builder.setPositiveButton(R.string.offer_withdraw_confirm_button, WithdrawClickListener(dialogActivity, 0))
          builder.setNegativeButton(R.string.cancel_button, DialogActions(7))
          builder.show()
        }
      }
      // post queues the action on the container's message queue, so it runs only after the current
      // click handling has returned.
      5 -> this.`activity`.binding.contentContainer.post(PostedAction(2, this.`activity`))
      else -> this.`activity`.launchLogin(LoginAction.RELOAD)
    }
    return Unit
  }
}
