package app.ad.extras

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account4.AccountProvider
import app.ads3.CheckoutInfo
import app.ads3.UserAd
import app.clicks2.ClickDispatcher
import app.imageloader.ImageLoader
import app.subscription.ActivityFullscreenGalleryBinding
import app.ui.compose4.SwitchingLambda
import com.google.android.gms.internal.ads.oa_2
import com.oblera.iberica.evrezo.R

/**
 * The my-ads list (missing from the first commit; MyAdsFragment sets its listeners and
 * ValmeTorCallback fills [items]): a notice row for a CheckoutInfo or ShopsUnavailableInfo item
 * (AdViewHolder, its button calling the checkout or shops listener), and one row per UserAd
 * (ServiceChipViewHolder: the row opens the ad through [userAdListener], its feature chips, the
 * extra-services button, a refused ad's reason and its view count, as the older my-ads list shows it).
 */
class MyAdsAdapter(
    val context: Context,
    val glideImageLoader: ImageLoader,
    val accountProvider: AccountProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<Any>()
    var userAdListener: SwitchingLambda? = null
    var checkoutListener: ActionCallback? = null
    var shopsListener: ActionCallback? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is UserAd -> TYPE_AD
        is CheckoutInfo -> TYPE_CHECKOUT
        else -> TYPE_SHOPS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != TYPE_AD) {
            val view = inflater.inflate(R.layout.item_my_ads_info, parent, false)
            val binding = ActivityFullscreenGalleryBinding(
                view,
                view.findViewById(R.id.my_ads_info_icon),
                view.findViewById(R.id.my_ads_info_title),
                view.findViewById(R.id.my_ads_info_message),
                view.findViewById(R.id.my_ads_info_button),
                view.findViewById(R.id.my_ads_info_close),
                KIND_INFO_ROW,
            )
            return AdViewHolder(context, binding, if (viewType == TYPE_CHECKOUT) checkoutListener!! else shopsListener!!)
        }
        val view = inflater.inflate(R.layout.item_my_ad, parent, false)
        val binding = oa_2(
            view,
            view.findViewById(R.id.my_ad_image),
            view.findViewById(R.id.my_ad_title),
            view.findViewById(R.id.my_ad_price),
            view.findViewById(R.id.my_ad_chips),
            view.findViewById(R.id.my_ad_extra_services),
            view.findViewById(R.id.my_ad_refused),
            view.findViewById(R.id.list_my_ad_views),
            view, view, view,
            KIND_AD_ROW,
        )
        return ServiceChipViewHolder(context, binding, glideImageLoader, userAdListener!!, accountProvider)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is AdViewHolder) {
            val binding = holder.binding
            val checkout = item is CheckoutInfo
            (binding.second as TextView).setText(
                if (checkout) R.string.my_ads_checkout_info_title else R.string.my_ads_shops_unavailable_title
            )
            (binding.third as TextView).setText(
                if (checkout) R.string.my_ads_checkout_info_body else R.string.my_ads_shops_unavailable_body
            )
            // The checkout notice opens the seller info page; the shops notice is closed for a week.
            binding.fourth.visibility = if (checkout) View.VISIBLE else View.GONE
            binding.fifth.visibility = if (checkout) View.GONE else View.VISIBLE
            binding.fourth.setOnClickListener { holder.callback.invoke() }
            binding.fifth.setOnClickListener { holder.callback.invoke() }
            return
        }
        holder as ServiceChipViewHolder
        val userAd = item as UserAd
        val ad = userAd.ad
        val binding = holder.binding
        (binding.d as TextView).text = ad.subject
        (binding.e as TextView).text = ad.price.label
        val image = binding.c as ImageView
        val imageUrl = ad.firstImageUrl ?: ad.images.firstOrNull()?.url
        if (imageUrl != null) {
            glideImageLoader.loadAuthenticatedImage(imageUrl, image)
        } else {
            ImageLoader.loadPlaceholder(image)
        }
        val chips = binding.f as ViewGroup
        chips.removeAllViews()
        userAd.features.filter { it.active }.forEach { holder.addChip(text = it.label) }
        (binding.b as View).setOnClickListener(ClickDispatcher(28, holder, userAd))
        (binding.g as View).setOnClickListener(ActionClickListener(holder, ad, 0))
        val refused = binding.h as View
        refused.visibility = if (ad.refusedReason != null) View.VISIBLE else View.GONE
        refused.setOnClickListener(ActionClickListener(ad, holder))
        // No count or none yet keeps the row's space, as the older list does.
        val views = binding.i as TextView
        val shown = ad.statistics?.showTotal ?: 0
        views.visibility = if (shown == 0) View.INVISIBLE else View.VISIBLE
        views.text = shown.toString()
    }

    companion object {
        private const val TYPE_AD = 0
        private const val TYPE_CHECKOUT = 1
        private const val TYPE_SHOPS = 2

        /** The oa_2 and ActivityFullscreenGalleryBinding kinds of the two rows. */
        const val KIND_AD_ROW = 5
        const val KIND_INFO_ROW = 14
    }
}
