/*
 * Shows the user's own ads in a RecyclerView, with one extra loading footer row after the last ad.
 * Each ad row gets its subject, its first image through a Picasso target kept in the image view's
 * tag, a delivery badge from the ad's box status, and feature rows (bump, multi bump, gallery,
 * urgent) based on whether the feature is active or already in the basket manager. In archive mode
 * the badge, the feature rows and the row click are not bound. Clicks open the detail or
 * extra-services screen, but while a delivery is pending or in progress the app shows a toast
 * instead. Set the scroll listener before the adapter is attached, because it is only added on
 * attach.
 */
package com.oblera.scm.evrezo.myads.list.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.BoxStatus
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.InProgressStatus
import com.oblera.scm.evrezo.d2d.NoStatus
import com.oblera.scm.evrezo.d2d.PendingConfirmStatus
import com.oblera.scm.evrezo.d2d.RemovedStatus
import com.oblera.scm.evrezo.base.model.AdModel as MyAdModel
import com.oblera.scm.evrezo.model.internal.Feature
import com.oblera.scm.evrezo.model.internal.FeatureType
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import com.oblera.scm.evrezo.ui.activity.MyAdDetailsActivity
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.ui.view.LoadingViewHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.parceler.Parcels
import timber.log.Timber

/**
 * Every label, array and dimension is read from the context's resources once, at construction, so
 * a later change of configuration does not update them.
 */
class MyAdsAdapter(val context: Context, private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of the footer row; ad rows use itemType.
     */
    private val loadType = 1
    private val itemType = 0

    /**
     * When true, binding skips the badge, the statistics, the feature rows and the row click, and
     * hides the list time and the view link. The flag is also passed to the extra-services screen.
     */
    private var isArchiveAdapter: Boolean = false

    /**
     * Format string with one argument, filled with an active-until date for the gallery and urgent
     * rows.
     */
    private val featuresFormat: String = context.resources.getString(R.string.my_ad_tab_active_until)
    private val placeHolderId = R.drawable.list_placeholder
    private val d2dPaidTitle = context.resources.getString(R.string.d2d_paid_redesign)
    private val pendingD2DText = context.resources.getString(R.string.pending_ordered_d2d)
    private val inBasketText = context.resources.getString(R.string.in_basket)
    /**
     * Applied to all four sides of the badge after each setBackgroundResource call, because
     * setting a background can replace the view's padding.
     */
    private val padding = context.resources.getDimension(R.dimen.default_padding_evrezo_quarter).toInt()

    /**
     * The multi-bump label arrays are indexed directly by the basket's type, day and hour values,
     * and urgentTypeArray by the basket's urgent type, so an index outside an array throws.
     */
    private val bumpArray = context.resources.getStringArray(R.array.bump_array)
    private val hourArray = context.resources.getStringArray(R.array.bump_hour_array)
    private val weekArray = context.resources.getStringArray(R.array.week_array)
    private val urgentTypeArray = context.resources.getStringArray(R.array.array_urgent_type)

    @Suppress("MemberVisibilityCanBePrivate")
    var isLoading = false

    /**
     * Kept so the same listener can be added on attach and removed on detach; setting it while
     * already attached has no effect until the next attach.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var items: MutableList<MyAdModel> = mutableListOf()

    fun setArchiveAdapter(isArchiveAdapter: Boolean) {
        this.isArchiveAdapter = isArchiveAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == loadType) {
            createLoadViewHolder(parent)
        } else createItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            onBindLoadingViewHolder(holder)
        } else if (holder is MyAdsViewHolder) {
            onBindItemViewHolder(holder, position)
        }
    }

    /**
     * The last position is always the footer: with 3 ads itemCount is 4 and position 3 is the
     * footer, and with no ads position 0 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            loadType
        } else itemType
    }

    // One extra row at the end for the loading footer
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * Adds the stored listener, if any, each time the adapter is attached to a RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
    }

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        this.onScrollListener = listener
    }

    /**
     * Clears the list, then appends through addMore, which redraws. With null the list is only
     * cleared, and no notify call is made here.
     */
    fun setData(items: List<MyAdModel>?) {
        this.items.clear()
        items?.let { addMore(it) }
    }

    /**
     * Appends without removing duplicates, then redraws the whole list instead of only the new
     * range.
     */
    fun addMore(list: List<MyAdModel>) {
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    private fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.list_item_my_ads, parent, false)
        return MyAdsViewHolder(view)
    }

    private fun createLoadViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.loading_item_layout, parent, false)
        return LoadingViewHolder(view)
    }

    private fun onBindItemViewHolder(holder: MyAdsViewHolder, position: Int) {
        // This range check keeps the footer position and any stale position from indexing past the
        // list.
        if (position > -1 && position < items.size) {
            val myadItem = items[position]
            // A null or empty subject is written as blank, so a recycled row does not keep the
            // previous ad's subject.
            if (!TextUtils.isEmpty(myadItem.subject)) {
                holder.adSubject.text = myadItem.subject
            } else {
                holder.adSubject.text = ""
            }
            // The callbacks write straight into this holder's image view. The target is also
            // stored in the view tag, because Picasso keeps targets only weakly and would
            // otherwise let it be collected before the load ends.
            val target = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    Timber.tag(MyAdsAdapter::class.java.simpleName).d(e)
                    errorDrawable?.let { holder.adImageView.setImageDrawable(it) }
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    holder.adImageView.setImageBitmap(bitmap)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    holder.adImageView.setImageDrawable(placeHolderDrawable)
                }
            }

            val imageTarget = target
            (holder.adImageView.tag as? Target)?.let { picasso.cancelRequest(it) }
            holder.adImageView.tag = imageTarget
            // Loads the first image's URL with the placeholder shown meanwhile. With no images or
            // no URL, the placeholder itself is loaded as the image.
            if (myadItem.images?.isNotEmpty() == true) {
                val img = myadItem.images?.get(0)
                if (img?.url != null) {
                    picasso.load(img.url.toString())
                            .placeholder(placeHolderId)
                            .into(imageTarget)
                } else {
                    picasso.load(placeHolderId).into(imageTarget)
                }
            } else {
                picasso.load(placeHolderId).into(imageTarget)
            }


            // Cleared first, so an ad with no list-time label does not show a recycled value.
            holder.adListTime.text = ""
            myadItem.listTime?.let { if (it.label != null) {holder.adListTime.text = it.label}}

            if (!isArchiveAdapter) {
                // Converted once per bind. The same value decides both the badge and what the row
                // click does later.
                val boxStatus = BoxStatus.statusConverter(myadItem.boxStatus)

                // No status or removed shows no badge. Pending or in progress shows the grey paid
                // badge. Any other status shows the free-delivery badge, worded for a locker when
                // the provider is FoxPost and for an address otherwise.
                if (boxStatus == NoStatus || boxStatus == RemovedStatus) {
                    holder.textViewBadge.visibility = View.GONE
                } else if (boxStatus == PendingConfirmStatus || boxStatus == InProgressStatus) {
                    holder.textViewBadge.text = d2dPaidTitle
                    holder.textViewBadge.setBackgroundResource(R.drawable.bg_grey_rounded)
                    holder.textViewBadge.setPadding(padding, padding, padding, padding)
                    holder.textViewBadge.visibility = View.VISIBLE
                } else {
                    val badgeRes = when (BoxProvider.convert(myadItem.boxProvider)) {
                        is FoxPost -> R.string.d2d_free_delivery_to_locker_badge
                        else -> R.string.d2d_free_delivery_to_address_badge
                    }
                    holder.textViewBadge.setText(badgeRes)
                    holder.textViewBadge.setBackgroundResource(R.drawable.bg_d2d_rounded)
                    holder.textViewBadge.setPadding(padding, padding, padding, padding)
                    holder.textViewBadge.visibility = View.VISIBLE
                }

                // Hidden by default. A total of "0" or null stays hidden, while for example "12"
                // is shown.
                holder.adSeenCountView.visibility = View.INVISIBLE
                myadItem.statistics?.let { statistics ->
                    when (statistics.showTotal) {
                        "0",
                        null -> holder.adSeenCountView.visibility = View.INVISIBLE
                        else -> {
                            holder.adSeenCountView.text = statistics.showTotal
                            holder.adSeenCountView.visibility = View.VISIBLE
                        }
                    }
                }

                // All four feature rows are hidden first, so a recycled row cannot keep another
                // ad's features. Each feature below may then show only its own row.
                holder.linearLayoutBump.visibility = View.GONE
                holder.linearLayoutMultiBump.visibility = View.GONE
                holder.linearLayoutGallery.visibility = View.GONE
                holder.linearLayoutUrgent.visibility = View.GONE
                myadItem.features?.filterNotNull()?.forEach { feature ->
                    feature.type?.let {
                        when (it) {
                            "bump" -> {
                                val featureType = FeatureType.BUMP
                                // The card price is truncated to Int, and the Feature built from
                                // it is what the basket manager is asked about for this ad's list
                                // id.
                                val price = feature.price?.card?.value?.toInt()
                                val bumpModel = createFeature(featureType, price)
                                if (isBasketContains(myadItem.listId.toString(), bumpModel)) {
                                    holder.linearLayoutBump.visibility = View.VISIBLE
                                    holder.textViewBump.text = inBasketText
                                } else holder.linearLayoutBump.visibility = View.GONE
                            }

                            "multi_bump" -> {
                                val featureType = FeatureType.MULTI_BUMP
                                val price = feature.price?.card?.value?.toInt()
                                val multiBumpModel = createFeature(featureType, price)
                                if (isBasketContains(myadItem.listId.toString(), multiBumpModel)) {
                                    holder.linearLayoutMultiBump.visibility = View.VISIBLE
                                    // Builds the text "(bump type, day, hour)", leaving the day
                                    // out when the type is 0. For example, type 0 with hour 5
                                    // gives "(bumpArray[0], hourArray[5])", and type 1, day 2,
                                    // hour 5 gives "(bumpArray[1], weekArray[2], hourArray[5])".
                                    val multiBump = M.getBasketManager().getMultiBump(myadItem.listId?.toString(), multiBumpModel)
                                    val infoText = StringBuilder()
                                    when (multiBump) {
                                        null -> {
                                            holder.textViewMultiBump2.visibility = View.INVISIBLE
                                        }
                                        else -> {
                                            infoText.append("(")
                                            infoText.append(bumpArray[multiBump.type])
                                            infoText.append(", ")
                                            if (multiBump.type != 0) {
                                                infoText.append(weekArray[multiBump.day])
                                                infoText.append(", ")
                                            }
                                            infoText.append(hourArray[multiBump.hour]).append(")")
                                            holder.textViewMultiBump2.text = infoText.toString()
                                            holder.textViewMultiBump2.visibility = View.VISIBLE
                                        }
                                    }
                                    holder.textViewMultiBump.text = inBasketText
                                } else holder.linearLayoutMultiBump.visibility = View.GONE
                            }

                            "gallery" -> {
                                val featureType = FeatureType.GALLERY
                                val price = feature.price?.card?.value?.toInt()
                                val galleryModel = createFeature(featureType, price)
                                when {
                                    // An active feature with a date has priority: it shows the
                                    // date and the renewal button. Otherwise a basket match shows
                                    // the in-basket text with renewal hidden but still taking
                                    // space. Otherwise the row is hidden.
                                    feature.activeUntil != null && feature.active == true -> {
                                        holder.galleryDateView.text = String.format(featuresFormat, feature.activeUntil)
                                        holder.linearLayoutGallery.visibility = View.VISIBLE
                                        holder.renewalGallery.visibility = View.VISIBLE
                                    }
                                    isBasketContains(myadItem.listId.toString(), galleryModel) -> {
                                        holder.galleryDateView.text = inBasketText
                                        holder.renewalGallery.visibility = View.INVISIBLE
                                        holder.linearLayoutGallery.visibility = View.VISIBLE
                                    }
                                    else -> holder.linearLayoutGallery.visibility = View.GONE
                                }
                            }

                            "urgent" -> {
                                // Picks the date and the type label from the parameters. If a key
                                // repeats, the last one wins. Null parameters give a null pair,
                                // and a missing key gives a null half.
                                val urgentType = feature.parameters?.let { params ->
                                    var date: String? = null
                                    var type: String? = null
                                    params.forEach { param ->
                                        if (param.key == "urgent_until") {
                                            date = param.label
                                        } else if (param.key == "urgent_type") {
                                            type = param.label
                                        }
                                    }
                                    Pair(date, type)
                                }

                                val featureType = FeatureType.URGENT
                                val price = feature.price?.card?.value?.toInt()
                                val urgentFeature = createFeature(featureType, price)
                                when {
                                    // Shown as active only when an urgent_until date exists. The
                                    // type label goes in one view and the formatted date in the
                                    // other.
                                    feature.active == true && urgentType?.first != null -> {
                                        holder.customOfferDateView.text = urgentType.second
                                        holder.linearLayoutUrgent.visibility = View.VISIBLE
                                        holder.renewalUrgent.visibility = View.VISIBLE
                                        holder.customOfferDateViewText.text = String.format(featuresFormat, urgentType.first)
                                    }
                                    isBasketContains(myadItem.listId.toString(), urgentFeature) -> {
                                        holder.renewalUrgent.visibility = View.INVISIBLE
                                        holder.customOfferDateViewText.text = inBasketText
                                        holder.linearLayoutUrgent.visibility = View.VISIBLE
                                        // Shows the urgent type chosen in the basket, used as an
                                        // index into urgentTypeArray.
                                        holder.customOfferDateView.text = urgentTypeArray[M.getBasketManager().getUrgentType(myadItem.listId.toString(), urgentFeature)]
                                    }
                                    else -> {
                                        holder.linearLayoutUrgent.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }

                // The renewal buttons open extra services with a fixed type string. The
                // buy-services button passes null instead.
                holder.renewalUrgent.setOnClickListener { openExtraService(myadItem, "URGENT") }
                holder.renewalGallery.setOnClickListener { openExtraService(myadItem, "GALLERY") }
                holder.parent.setOnClickListener {
                    // Uses the box status captured at bind time, not a fresh conversion at click
                    // time.
                    when (boxStatus) {
                        PendingConfirmStatus, InProgressStatus -> CustomToast.show(context, pendingD2DText)
                        else -> openMyAdDetail(myadItem)
                    }
                }
                holder.myadViewLink.visibility = View.VISIBLE
            } else {
                holder.linearLayoutUrgent.visibility = View.GONE
                holder.linearLayoutGallery.visibility = View.GONE
                holder.linearLayoutBump.visibility = View.GONE
                holder.linearLayoutMultiBump.visibility = View.GONE
                holder.textViewBadge.visibility = View.GONE
                holder.adListTime.visibility = View.GONE
                holder.myadViewLink.visibility = View.GONE
            }
            // Bound in both archive and active mode.
            holder.buyServicesView.setOnClickListener {
                openExtraService(myadItem, null)
            }
        }
    }

    private fun onBindLoadingViewHolder(holder: LoadingViewHolder) {
        // The spinner follows isLoading only at bind time.
        if (isLoading) {
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.progressBar.visibility = View.GONE
        }
    }

    private fun openMyAdDetail(myAdItem: MyAdModel) {
        val intent = Intent(context, MyAdDetailsActivity::class.java)
        // The ad is wrapped with Parceler under "MY_ADS_ITEM", the key the detail screen receives
        // it by.
        intent.putExtra("MY_ADS_ITEM", Parcels.wrap(myAdItem))
        context.startActivity(intent)
    }

    private fun openExtraService(myadItem: MyAdModel, type: String? = null) {
        val boxStatus = BoxStatus.statusConverter(myadItem.boxStatus)
        // Buying is refused while a delivery is pending or in progress, with a long toast.
        // Otherwise the screen gets the type, the wrapped ad, the list id and the archive flag.
        if (boxStatus is InProgressStatus || boxStatus is PendingConfirmStatus) {
            CustomToast.showLong(context, context.getString(R.string.cant_buy_to_ordered_ad))
        } else {
            val extraServicesIntent = Intent(context, ExtraServicesActivity::class.java)
            extraServicesIntent.putExtra("type", type)
            extraServicesIntent.putExtra("MY_ADS_ITEM", Parcels.wrap(myadItem))
            // The current promotion screen reads the ad by its list id.
            extraServicesIntent.putExtra("LIST_ID", myadItem.listId)
            extraServicesIntent.putExtra("IS_MY_AD_ARCHIVED", isArchiveAdapter)
            context.startActivity(extraServicesIntent)
        }
    }

    private fun createFeature(featureType: FeatureType, price: Int?): Feature {
        return Feature(featureType, price)
    }

    /**
     * Asks the app-wide basket manager whether this feature is already in the basket for the given
     * list id.
     */
    private fun isBasketContains(listID: String?, feature: Feature?): Boolean {
        return M.getBasketManager().containsFeature(listID, feature)
    }

    companion object
}
