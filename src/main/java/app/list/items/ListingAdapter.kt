/*
 * Feeds a RecyclerView from a list of ListItem values, picking a view type for each item and
 * building a matching holder from inflated layouts. Callers replace the whole list through
 * submitItems, which rebinds every row. getItemViewType maps each item to a type constant,
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder passes the item to the
 * holder's bind. The listing holder is built by looking up each required child view and failing at
 * once with an exception that carries the resource name if one is absent. Both listing and loading
 * holders cast the stored context to AppCompatActivity, so the adapter needs an activity.
 */
package app.list.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.admanager.ui.AdManagerAdContainerView
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

import app.analytics3.EventTracker
import app.imageloader.TaggedHolder
import app.dispatch5.PreferencesManager
import app.consent.PrivacySettings
import badges.BadgeRowBinding
import infobox.ViewInfoBoxBinding
import social2.CheckoutViewModel
import views.ViewFinder as ViewLookup

import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor context is kept as context and later cast to AppCompatActivity when listing and
 * loading holders are created. A context that is not an AppCompatActivity therefore fails with
 * ClassCastException at holder creation, not at construction.
 */
class ListingAdapter(
    activity: Context,
    imageLoader: TaggedHolder,
    privacySettings: PrivacySettings,
    preferencesManager: PreferencesManager,
    val trackingUseCase: EventTracker,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = activity
    val imageLoader: TaggedHolder = imageLoader
    val privacySettings: PrivacySettings = privacySettings
    /**
     * Public and replaceable by callers; it starts as a default SearchParameters instance.
     */
    var searchParameters: SearchParameters = SearchParameters()

    /**
     * Owned by the adapter: submitItems copies into this list rather than keeping the caller's
     * list, so later changes to the caller's list only show after another submit.
     */
    val items = ArrayList<ListItem>()

    /**
     * Clears and refills the list, then calls notifyDataSetChanged, so every visible row is
     * rebound without item animations. An empty list clears the view.
     */
    fun submitItems(items: ArrayList<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * LoadingItem is matched as a value and AdItem by type. Any other ListItem throws, so a new
     * item kind needs a branch here before it is ever submitted.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        LoadingItem -> LOADING_ITEM
        is AdItem -> LISTING_ITEM
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Each holder must be a ListItemViewHolder, or the cast throws; the holder alone decides how
     * the item is drawn.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as ListItemViewHolder).bind(items[position])
    }

    /**
     * Any unknown view type throws with the type in the message; for example, viewType 3 gives
     * "Invalid view type: 3".
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        LISTING_ITEM -> createListingItemViewHolder(parent)
        LOADING_ITEM -> createLoadingItemViewHolder(parent)
        UNSUPPORTED_ITEM -> createUnsupportedItemViewHolder(parent)
        else -> throw IllegalStateException("Invalid view type: $viewType")
    }

    /**
     * Only builds the exception and does not throw it; callers throw it. getResourceName turns the
     * numeric ID into its full resource name, so the message names the missing view.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Inflates the banner layout and checks that the ad container is present before wrapping the
     * root, which must be a ConstraintLayout or the cast throws.
     */
    private fun createUnsupportedItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_banner, parent, false)
        ViewLookup.findChildViewById<AdManagerAdContainerView>(view, R.id.ad_manager_ad_container)
            ?: throw missingView(view, R.id.ad_manager_ad_container)
        val layout = view as ConstraintLayout
        HashMap(searchParameters.values)
        return UnsupportedItemViewHolder(layout)
    }

    /**
     * Resolves every child of list_item, including those nested in the badge row and the company
     * row, and throws on the first one missing. The results are then packed into the binding that
     * the holder reads. The root must be a ConstraintLayout and the badges view a FlexboxLayout,
     * or the casts throw.
     */
    private fun createListingItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        val badgesView = ViewLookup.findChildViewById<View>(view, R.id.badges)
            ?: throw missingView(view, R.id.badges)
        val chipCompany = ViewLookup.findChildViewById<Chip>(badgesView, R.id.chipCompany)
            ?: throw missingView(badgesView, R.id.chipCompany)
        val chipD2d = ViewLookup.findChildViewById<Chip>(badgesView, R.id.chipD2d)
            ?: throw missingView(badgesView, R.id.chipD2d)
        val chipMultiRegion = ViewLookup.findChildViewById<Chip>(badgesView, R.id.chipMultiRegion)
            ?: throw missingView(badgesView, R.id.chipMultiRegion)
        val badges = BadgeRowBinding(badgesView as FlexboxLayout, chipCompany, chipD2d, chipMultiRegion, 14)
        val adDate = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_ad_date)
            ?: throw missingView(view, R.id.list_item_ad_date)
        val companyRowView = ViewLookup.findChildViewById<View>(view, R.id.list_item_company_row)
            ?: throw missingView(view, R.id.list_item_company_row)
        val companyName = ViewLookup.findChildViewById<TextView>(companyRowView, R.id.list_item_company_name)
            ?: throw missingView(companyRowView, R.id.list_item_company_name)
        val divider = ViewLookup.findChildViewById<View>(companyRowView, R.id.list_item_divider)
            ?: throw missingView(companyRowView, R.id.list_item_divider)
        val highlightButton = ViewLookup.findChildViewById<ImageButton>(companyRowView, R.id.list_item_highlight_button)
            ?: throw missingView(companyRowView, R.id.list_item_highlight_button)
        val companyRow = y_2(companyRowView as ConstraintLayout, companyName, divider, highlightButton, 15)
        val content = ViewLookup.findChildViewById<MaterialCardView>(view, R.id.list_item_content)
            ?: throw missingView(view, R.id.list_item_content)
        val image = ViewLookup.findChildViewById<ImageView>(view, R.id.list_item_image)
            ?: throw missingView(view, R.id.list_item_image)
        val imageCount = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_image_count)
            ?: throw missingView(view, R.id.list_item_image_count)
        val imagesIcon = ViewLookup.findChildViewById<ImageView>(view, R.id.list_item_images_icon)
            ?: throw missingView(view, R.id.list_item_images_icon)
        val root = view as ConstraintLayout
        val price = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_price)
            ?: throw missingView(view, R.id.list_item_price)
        val region = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_region)
            ?: throw missingView(view, R.id.list_item_region)
        val ribbon = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_ribbon)
            ?: throw missingView(view, R.id.list_item_ribbon)
        val title = ViewLookup.findChildViewById<TextView>(view, R.id.list_item_title)
            ?: throw missingView(view, R.id.list_item_title)
        val binding = CheckoutViewModel(
            root, badges, adDate, companyRow, content,
            image, imageCount, imagesIcon, price, region,
            ribbon, title, 2
        )
        // All listing rows share the adapter's image loader and tracker, because the same
        // instances are passed to each new holder.
        return ListingItemViewHolder(
            binding = binding,
            adImageLoader = imageLoader,
            activity = context as AppCompatActivity,
            trackingEventUseCase = trackingUseCase
        )
    }

    /**
     * Loading rows reuse the info-box layout, bound through ViewInfoBoxBinding and wrapped in
     * AdItemViewHolder with the activity.
     */
    private fun createLoadingItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val infoBoxBinding = ViewInfoBoxBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_info_box,
                parent,
                false
            )
        )
        return AdItemViewHolder(
            context as AppCompatActivity,
            infoBoxBinding
        )
    }

    /**
     * onCreateViewHolder dispatches on these values, so they must stay distinct.
     */
    companion object {
        const val LISTING_ITEM = 1
        const val LOADING_ITEM = 0
        const val UNSUPPORTED_ITEM = 2
    }
}
