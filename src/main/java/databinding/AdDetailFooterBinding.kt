package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of `view_ad_detail_footer.xml` (the ad page's footer, ActivityAdDetailBinding.footer), written by hand
 * with the views the loaded ad's bind reads: the report button and the ad id text, cast by that caller.
 */
class AdDetailFooterBinding(private val rootView: View, val actionButton: View, val adIdText: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
