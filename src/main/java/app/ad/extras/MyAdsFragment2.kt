package app.ad.extras

import android.view.View
import ui.binding.MyAdsBasketBinding

/**
 * The own-ads screen with the basket header above it, missing from the first commit (the newer form
 * of MyAdsTabFragment's basket bar): the basket presenter (app.valmetor.PriceSummaryCallback) writes
 * the basket total and item count into [binding]'s summary and shows or hides it.
 */
class MyAdsFragment2 : BaseBindingFragment<MyAdsBasketBinding>() {
    override fun createBinding(): MyAdsBasketBinding = MyAdsBasketBinding.inflate(layoutInflater)

    /** Shows the basket header while the basket has a total, hides it otherwise. */
    fun setBasketVisible(visible: Boolean) {
        binding.summary.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
