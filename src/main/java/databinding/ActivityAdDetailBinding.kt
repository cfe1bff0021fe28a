/*
 * Binds the ad page's layout to typed views: inflate builds the view tree once, looks up each
 * child by id and hands them to the constructor, so callers read fields instead of calling
 * findViewById. The toolbar, the loading view and the footer are wrapped in their own small
 * bindings, and scrollView and velleRenView are also exposed as plain Java fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.IncludeToolbarBinding
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView
import com.oblera.scm.evrezo.ui.ad.adview.info.view.AdDetailInfoView
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import com.oblera.scm.evrezo.ui.ad.adview.parameter.view.AdDetailParametersView
import com.oblera.scm.evrezo.ui.ad.adview.vendor.view.AdDetailVendorView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailBannerView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView
import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView

/** View binding of `activity_ad_detail.xml` (the ad page), written by hand with the views its callers read. */
class ActivityAdDetailBinding(
    private val rootView: FrameLayout,
    val toolbar: IncludeToolbarBinding,
    @JvmField val scrollView: NestedScrollView,
    val contentContainer: LinearLayout,
    val mediaView: AdDetailMediaView,
    val infoView: AdDetailInfoView,
    val adComposeView: ComposeView,
    val contactButtonPlaceholder: View,
    val contactView: AdDetailContactView,
    val parametersView: AdDetailParametersView,
    val vendorView: AdDetailVendorView,
    val manageAdView: AdDetailManageAdView,
    val composeView: ComposeView,
    val webWalkButton: MaterialButton,
    val loadingView: ViewBinding,
    // The views the loaded ad's bind (app.chat.handlers.LambdaDispatcher kind 8) shows: the own-ad banner, the
    // ad's label, the description and the two banner ads (the per-ad views, as the bind reads them), the map and
    // public transport (the page's footer view), the footer's report button and ad id, and the suggested ads.
    val ownerBanner: MaterialTextView,
    val labelView: MaterialTextView,
    val adHeaderView: AdDetailDescriptionView,
    val adSectionView: AdDetailBannerView,
    val adInfoView: AdDetailBannerView,
    val adFooterView: MapAndPublicTransportView,
    val footer: AdDetailFooterBinding,
    @JvmField val velleRenView: VelleRenView,
) : ViewBinding {
    /**
     * ViewBinding's root is the inflated FrameLayout itself, the view every other field was found
     * in.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The tree is inflated with no parent and is not attached, so the caller has to add
         * getRoot() to a window or container itself; every id looked up below must exist in
         * activity_ad_detail.xml.
         */
        fun inflate(inflater: LayoutInflater): ActivityAdDetailBinding {
            // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
            val root = inflater.inflate(R.layout.activity_ad_detail, null, false) as FrameLayout
            // Found once and passed as both arguments of IncludeToolbarBinding, so that binding's
            // two views are the same MaterialToolbar.
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            // Kept as a plain View. The ViewBinding lambda below turns it into a binding whose
            // getRoot returns this view, which works because ViewBinding has getRoot as its single
            // abstract method.
            val loading = root.findViewById<View>(R.id.loadingView)
            // The footer's actionButton and adIdText are looked up inside the footer view only,
            // not across the whole page.
            val footer = root.findViewById<View>(R.id.footer)
            // The arguments match the constructor's parameters by position only. Swapping two
            // views of the same type, such as the two ComposeViews or the two AdDetailBannerViews,
            // would still compile but bind the wrong view.
            return ActivityAdDetailBinding(
                root,
                IncludeToolbarBinding(toolbar, toolbar),
                root.findViewById(R.id.scrollView),
                root.findViewById(R.id.contentContainer),
                root.findViewById(R.id.mediaView),
                root.findViewById(R.id.infoView),
                root.findViewById(R.id.adComposeView),
                root.findViewById(R.id.contactButtonPlaceholder),
                root.findViewById(R.id.contactView),
                root.findViewById(R.id.parametersView),
                root.findViewById(R.id.vendorView),
                root.findViewById(R.id.manageAdView),
                root.findViewById(R.id.composeView),
                root.findViewById(R.id.webWalkButton),
                ViewBinding { loading },
                root.findViewById(R.id.ownerBanner),
                root.findViewById(R.id.labelView),
                root.findViewById(R.id.adHeaderView),
                root.findViewById(R.id.adSectionView),
                root.findViewById(R.id.adInfoView),
                root.findViewById(R.id.adFooterView),
                AdDetailFooterBinding(footer, footer.findViewById(R.id.actionButton), footer.findViewById(R.id.adIdText)),
                root.findViewById(R.id.velleRenView),
            )
        }
    }
}
