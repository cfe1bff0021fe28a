package ui.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The ad page's info block (layout view_ad_detail_info, merged into AdDetailInfoView, its root):
 * title, category, badge chips, date, seller logo, regions and the price rows, in the order the
 * view builds it (the first commit lacks the class).
 */
class AdDetailInfoBinding(
    private val root: ConstraintLayout,
    val adTitle: MaterialTextView,
    val category: MaterialTextView,
    val chipContainer: FlexboxLayout,
    val customerProtectionText: MaterialTextView,
    val date: MaterialTextView,
    val logo: ImageView,
    val logoContainer: MaterialCardView,
    val multiRegions: MaterialTextView,
    val price: MaterialTextView,
    val priceContainer: RelativeLayout,
    val priceInfoIcon: ImageView,
    val priceOriginal: MaterialTextView,
    val pricePerSize: MaterialTextView,
    val pricePrefix: MaterialTextView,
    val priceSuffix: MaterialTextView,
    val priceUserOffer: MaterialTextView,
    val region: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
