/*
 * Turns a basket summary result or failure into updates of the ads fragment held by the view
 * model, and skips the UI work when that fragment reference is null.
 */
package app.valmetor

import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import app.ad.extras.MyAdsFragment2
import app.login2.SocialAuthViewModel

// type 0 shows the basket sum and item count, any other type hides the basket
internal class PriceSummaryCallback(
    private val view: SocialAuthViewModel,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                // The pair holds the price first and the item count second, and both are truncated
                // to Int, so a price of 12.9 shows as 12.
                p1 as Pair<*, *>
                // The fragment is read again from a before each step, so a null reference skips
                // each update on its own.
                with (view) {
                    (this.a as MyAdsFragment2?)?.let {
                        (it.binding!!.summary.priceText as MaterialTextView).text =
                            it.getString(R.string.string_huf, (p1.first as Number).toInt().toString())
                    }
                    (this.a as MyAdsFragment2?)?.let {
                        (it.binding!!.summary.countText as MaterialTextView).text =
                            it.getString(R.string.all_item, (p1.second as Number).toInt())
                    }
                    (this.a as MyAdsFragment2?)?.setBasketVisible(visible = true)
                }
            }

            else -> {
                // The throwable is cast but never inspected.
                p1 as Throwable
                (view.a as MyAdsFragment2?)?.setBasketVisible(visible = false)
            }
        }
        // Unit is returned because the interface is Function1<Any, Any>.
        return Unit
    }
}
