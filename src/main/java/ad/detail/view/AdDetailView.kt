/*
 * Declares the ad detail screen's view contract. Its default methods cast the implementer to
 * AdDetailActivity, so any other implementer throws ClassCastException on those calls.
 */
package ad.detail.view

import app.links.Price
import androidx.compose.ui.platform.ComposeView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import app.ads3.Ad
import app.orders2.DeliveryType3 as DeliveryType

/**
 * AdDetail View
 */
public interface AdDetailView {
  /**
   * Set corresponding ad data to UI elements
   */
  public fun setAdContent(
    showPrice: Boolean = false,
    ad: Ad,
    showMore: Boolean,
    price: Price? = null,
    initialPrice: Price? = null,
    discountPrice: Price? = null,
    deliveryType: DeliveryType? = null
  ) {
    // Each call builds a new content lambda from these arguments and sets it on the ComposeView,
    // replacing what it showed before.
    val activity = this as AdDetailActivity
    val composeView: ComposeView = activity.binding.adComposeView
    val content = AdDetailContentLambda(ad, deliveryType, null, price, discountPrice, initialPrice,
        showMore, showPrice, activity, 0)
    composeView.setContent(x1.c_2(content, 1962817902, true))
  }

  /**
   * Shows the given ad
   */
  public fun showAd(
    ad: Ad
  ) {
    (this as AdDetailActivity).showAd(ad, null, null, null, null)
  }

  public fun finish()
}
