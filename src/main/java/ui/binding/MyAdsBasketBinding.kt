package ui.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

/**
 * View binding of `fragment_my_ads_basket.xml` (app.ad.extras.MyAdsFragment2), written by hand: the
 * basket header ([summary]) with the basket's item count and total that
 * app.valmetor.PriceSummaryCallback fills in, and the status [tabs] over their [pager].
 */
class MyAdsBasketBinding(
    private val rootView: LinearLayout,
    val summary: Summary,
    val tabs: TabLayout,
    val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    class Summary(val root: LinearLayout, val priceText: MaterialTextView, val countText: MaterialTextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MyAdsBasketBinding {
            val root = inflater.inflate(R.layout.fragment_my_ads_basket, null, false) as LinearLayout
            val summary: LinearLayout = root.findViewById(R.id.my_ads_basket_summary)
            return MyAdsBasketBinding(
                root,
                Summary(summary, summary.findViewById(R.id.my_ads_basket_price), summary.findViewById(R.id.my_ads_basket_count)),
                root.findViewById(R.id.my_ads_tabs),
                root.findViewById(R.id.my_ads_pager),
            )
        }
    }
}
