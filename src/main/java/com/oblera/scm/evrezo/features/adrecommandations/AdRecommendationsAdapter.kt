/*
 * Binds a mixed list of SuggestedAdModel and AdModel items into recommendation cards. Each card
 * gets an image loaded through Picasso, a formatted price and a title. A tap reports the ad's
 * listId and its one-based rank through adapterInterface. Callers fill the list with addItems and
 * empty it with clearList, and either call refreshes the whole list.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.base.model.SuggestedAdModel
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.utils.NumberFormatUtility
import com.squareup.picasso.Picasso

import javax.inject.Inject

class AdRecommendationsAdapter @Inject constructor(
    private val context: Context,
    private val picasso: Picasso
) : RecyclerView.Adapter<AdRecommendationsViewHolder>() {

    /**
     * Nullable; while it is unset, taps are silently dropped.
     */
    var adapterInterface: AdRecommendationsAdapterInterface? = null
    /**
     * Typed as Any; only SuggestedAdModel and AdModel items are bound, so an item of any other
     * type leaves the recycled holder showing its previous content.
     */
    private val ads = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdRecommendationsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ad_recommandations_list_item, parent, false)
        return AdRecommendationsViewHolder(view)
    }

    override fun getItemCount() = ads.size

    override fun onBindViewHolder(holder: AdRecommendationsViewHolder, position: Int) {
        when (val item = ads[position]) {
            is SuggestedAdModel -> {
                // image
                item.imageUrl?.let {
                    if (it.isNotEmpty()) {
                        // Strips the leading "/images/" so the path fits the bigthumbs URL; paths
                        // without that prefix are appended as given.
                        // The image host is the settings' (ApiEndpoints.imageHostUrl), not the one the first commit named.
                        val imageUrl = "${app.config2.ApiEndpoints().imageHostUrl}/bigthumbs/${it.removePrefix("/images/")}"
                        loadImage(holder.image, imageUrl)
                    } else {
                        loadPlaceholder(holder.image)
                    }
                } ?: loadPlaceholder(holder.image)
                // price
                item.price?.toDoubleOrNull()?.let { price ->
                    setPrice(holder.price, price)
                } ?: run {
                    // Reached when the price is null or not a number, such as "abc"; a price of
                    // "0" parses and goes through setPrice, which also clears the text.
                    holder.price.text = null
                }
                // title
                setTitleAndSubtitle(holder, item.title, null)
                // view ad
                setViewOnClickListener(holder, item.listId)
            }
            is AdModel -> {
                // image
                if (item.images.isNullOrEmpty()) {
                    loadPlaceholder(holder.image)
                } else {
                    // Only the first image is shown; further images are ignored.
                    loadImage(holder.image, item.images[0].url.toString())
                }
                // price
                item.price?.value?.toDouble()?.takeIf { it != 0.0 }?.let {
                    setPrice(holder.price, it)
                } ?: run {
                    // An ad without a non-zero price value shows the label as given.
                    holder.price.text = item.price?.label
                }
                // Uses the first value of the zipcode parameter; without one the subtitle is null
                // (a missing list counts as empty).
                val zipcode = item.parameters.orEmpty().firstOrNull { it.key == "zipcode" }?.values.orEmpty().firstOrNull()?.label
                // The zipcode is set but not shown, because setTitleAndSubtitle always hides the
                // subtitle.
                setTitleAndSubtitle(holder, item.subject, zipcode)
                setViewOnClickListener(holder, item.listId)
            }
        }
    }

    private fun setViewOnClickListener(holder: AdRecommendationsViewHolder, listId: Long?) {
        // The rank is computed when the card is tapped, not when it is bound, so it reflects the
        // holder's current position; a detached holder reports NO_POSITION (-1), giving rank 0.
        holder.parent.setOnClickListener {
            val model = ViewApiResponseModel()
            model.listId = listId
            // Converts the zero-based position to a one-based rank, so the first card reports rank
            // 1.
            model.rank = holder.adapterPosition + 1
            adapterInterface?.onItemClick(model)
        }
    }

    private fun setPrice(textView: TextView, price: Double) {
        // A zero price clears the text view, so no price is written.
        if (price == 0.0) {
            textView.text = null
        } else {
            // Passes both the HUF and million-HUF unit strings, leaving the choice of unit to the
            // utility.
            textView.text = NumberFormatUtility.getShortMillionsPriceText(
                price,
                context.getString(R.string.huf),
                context.getString(R.string.m_huf)
            )
        }
    }

    private fun setTitleAndSubtitle(holder: AdRecommendationsViewHolder, title: String?, subtitle: String?) {
        holder.title.text = title
        holder.subtitle.text = subtitle

        // Don't show subtitle
        holder.subtitle.visibility = View.GONE
    }

    private fun loadImage(imageView: ImageView, url: String) {
        // If the download fails, the placeholder drawable is shown instead.
        picasso.load(url).error(R.drawable.list_placeholder).into(imageView)
    }

    private fun loadPlaceholder(imageView: ImageView) {
        picasso.load(R.drawable.list_placeholder).into(imageView)
    }

    fun addItems(items: List<Any>) {
        // Appends to the items already present; to replace the list, call clearList first.
        ads.addAll(items)
        // Rebinds every visible item, since no item-level change events are sent.
        notifyDataSetChanged()
    }

    fun clearList() {
        ads.clear()
        notifyDataSetChanged()
    }
}
