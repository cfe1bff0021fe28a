package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * The d2d flow's summary step (summary) as SummaryView reads it: the
 * ordered ad ([adSample]: its image, title and price), the ad price, the delivery price and their
 * total, the terms and consent texts and the order button.
 */
class SummaryBinding(
    private val rootView: View,
    @JvmField val adSample: AdSample,
    @JvmField val price: TextView,
    @JvmField val d2dPrice: TextView,
    @JvmField val total: TextView,
    @JvmField val d2dSummaryInfo: TextView,
    @JvmField val orderConsent: TextView,
    @JvmField val orderButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    class AdSample(@JvmField val image: ImageView, @JvmField val title: TextView, @JvmField val price: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SummaryBinding {
            val view = inflater.inflate(R.layout.summary, parent, false)
            if (attachToParent) parent?.addView(view)
            return SummaryBinding(
                view,
                AdSample(
                    view.findViewById(R.id.ad_sample_image),
                    view.findViewById(R.id.ad_sample_title),
                    view.findViewById(R.id.ad_sample_price),
                ),
                view.findViewById(R.id.price),
                view.findViewById(R.id.d2d_price),
                view.findViewById(R.id.total),
                view.findViewById(R.id.d2d_summary_info),
                view.findViewById(R.id.order_consent),
                view.findViewById(R.id.order_button),
            )
        }
    }
}
