/*
 * Binds a mutable list of ads to recycled rows, loading each thumbnail through Picasso and showing
 * one view for each recognised badge type. Callers edit items directly, and no method here
 * notifies on those edits; only removeId calls notifyDataSetChanged. Row clicks go out through
 * adapterInterface, which is read at tap time, so it can be set or replaced after binding.
 */
package com.oblera.scm.evrezo.features.listing.v2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.empty
import com.squareup.picasso.Picasso
import javax.inject.Inject

class AdListAdapter @Inject constructor(
    private val picasso: Picasso
) : RecyclerView.Adapter<AdListItemViewHolder>() {
    /**
     * Backing list read by position in onBindViewHolder; its size is the item count.
     */
    val items = mutableListOf<AdModel>()

    /**
     * Null means taps are ignored; the click lambda reads it on each tap, not when the row is
     * bound.
     */
    var adapterInterface: AdListItemInterface? = null
    // Badge types used for filling the tags.

    private val idUrgentBadge = "urgent"
    private val idDiscountBadge = "discount"
    private val idBoxBadge = "box"
    private val idMultiRegionBadge = "multi_region"
    private val idCompanyBadge = "company_ad"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        return AdListItemViewHolder(view)
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(h: AdListItemViewHolder, position: Int) {
        val singleItem = items[position]
        h.price.text = singleItem.price?.label
        h.title.text = singleItem.subject

        val imageUrl = getImageUrl(singleItem)
        if (imageUrl.isNotEmpty()) {
            // A non-empty URL only comes from a non-empty images list, so this shows that list's
            // size.
            h.imageCount.text = singleItem.images!!.size.toString()
            picasso.load(imageUrl).into(h.image)
        } else {
            h.imageCount.text = "0"
            picasso.load(R.drawable.list_placeholder).into(h.image)
        }
        h.description.text = singleItem.region?.label

        h.parent.setOnClickListener {
            adapterInterface?.onItemClick(singleItem)
        }
        // Cleared when there is no list-time label.
        h.date.text = String.empty()
        singleItem?.listTime?.label?.let {
            h.date.text = it
        }

        // Holders are recycled, so every badge is hidden first; otherwise a row could keep badges
        // from the ad it showed before.
        h.ribbon.visibility = View.GONE
        h.cheaper.visibility = View.GONE
        h.d2dBadge.visibility = View.GONE
        h.company.visibility = View.GONE
        h.multiRegion.visibility = View.GONE

        // Filling tags
        singleItem.badges?.forEach {
            // Unknown types have no effect, and a repeated type overwrites the earlier label.
            when (it.type) {
                idUrgentBadge -> {
                    h.ribbon.text = it.label
                    h.ribbon.visibility = View.VISIBLE
                }

                idDiscountBadge -> {
                    h.cheaper.text = it.label
                    h.cheaper.visibility = View.VISIBLE
                }

                idBoxBadge -> {
                    h.d2dBadge.visibility = View.VISIBLE
                    // The text ignores the badge label: a FoxPost provider gets the locker string,
                    // any other result gets the address string.
                    val converted = BoxProvider.convert(singleItem.boxProvider)
                    h.d2dBadge.text = if (converted is FoxPost) {
                        h.parent.context.getString(R.string.d2d_free_delivery_to_locker_badge)
                    } else {
                        h.parent.context.getString(R.string.d2d_free_delivery_to_address_badge)
                    }
                }
                idCompanyBadge -> {
                    h.company.visibility = View.VISIBLE
                }
                idMultiRegionBadge -> {
                    h.multiRegion.text = it.label
                    h.multiRegion.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * -1 is ignored. Both ids are cut to Int before comparing, so ids that differ only above 32
     * bits match, and ads with a null listId are kept.
     */
    fun removeId(id: Long) {
        if (id != -1L) {
            items.removeAll {
                it.listId?.toInt() == id.toInt()
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Empty when there are no images. Otherwise it uses the first image: its own URL with no size
     * variations, the only variation when there is one, else the second, so three variations give
     * index 1.
     */
    private fun getImageUrl(adModel: AdModel): String {
        return if (adModel.images.isNullOrEmpty()) {
            String.empty()
        } else {
            val image = adModel.images[0]
            if (image.imageSizeVariations.isNullOrEmpty()) {
                image.url.toString()
            } else {
                when (image.imageSizeVariations.size) {
                    1 -> image.imageSizeVariations[0].url.toString()
                    else -> image.imageSizeVariations[1].url.toString()
                }
            }
        }
    }
}
