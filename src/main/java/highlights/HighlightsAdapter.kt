/*
 * RecyclerView adapter that shows shops, each with its image, name and ad count, and gives every
 * row a click handler.
 */
package highlights

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.HighlightsListItemBinding
import app.imageloader.ImageLoader
import app.clicks2.ClickDispatcher
import javax.inject.Inject
import app.shop2.Shop

class HighlightsAdapter @Inject constructor(private val imageLoader: ImageLoader) : RecyclerView.Adapter<HighlightViewHolder>() {
    /**
     * HighlightsView.setShops fills and refreshes this list, and adapter positions index straight
     * into it.
     */
    val items = ArrayList<Shop>()
    /**
     * Each holder captures this value when it is created, so it must be set before the list
     * creates its first rows.
     */
    var highlightsView: HighlightsView? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        return HighlightViewHolder(HighlightsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader, highlightsView)
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // A non-empty image reference goes through the image loader; a null or empty one falls
            // back to the local placeholder drawable through Glide.
            if (!item.image.isNullOrEmpty())
                holder.imageLoader.loadAuthenticatedImage(item.image, image)
            else
                Glide.with(image.context).load(image.context.getDrawable(R.drawable.shop_placeholder)).into(image)
            title.text = item.name
            count.text = root.context.getString(R.string.highlight_ad_count, item.adCount)
            // The highlight's click (its promotion event, then the shop's listing) is
            // app.clicks2.ClickDispatcher kind 3.
            root.setOnClickListener(ClickDispatcher(3, holder, item))
        }
    }
}
