package viewcallbacks

import app.links.BuyerProtectionInfoLink
import com.oblera.scm.evrezo.ui.ad.adview.info.view.AdDetailInfoView

/**
 * R8's merged view callbacks by their obfuscated name. Kind 27 (the
 * ad page's price sheet, app.clicks2.ClickHandler kind 7) opens the buyer protection page from the
 * price's info view, as the view's own info link does.
 */
class ViewCallback(val kind: Int, val view: Any) : () -> Unit {
    override fun invoke() {
        val infoView = view as AdDetailInfoView
        infoView.urlViewIntentFactory.createLinkIntent(BuyerProtectionInfoLink.buyerProtectionInfo)?.let {
            infoView.context.startActivity(it)
        }
    }
}
