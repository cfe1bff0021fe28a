package app.ad.extras

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The promotion card whose button runs [onPromotePackageSelected]
 * (app.ui.click.ManageAdActionClickListener kind 7).
 */
class TravelPromoAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var onPromotePackageSelected: (() -> Unit)? = null
}
