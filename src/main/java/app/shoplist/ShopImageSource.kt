/*
 * Shows shops in a RecyclerView from one backing list. setShops fills that list and redraws the
 * rows. Each bind reads the shop at its position and loads its logo through the injected image
 * loader, or a placeholder when the shop has no image. The click listener is set again on every
 * bind, so a recycled row reports the shop it now shows.
 */
package app.shoplist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoader
import app.shop2.Shop
import com.oblera.iberica.evrezo.R

/**
 * The shop list's adapter: one row per shop with its logo, name and number of ads; a tap hands the
 * shop to [onItemClick].
 */
class ShopImageSource(private val imageLoader: ImageLoader) : RecyclerView.Adapter<ShopImageSource.ShopViewHolder>() {

    /**
     * Does nothing by default, so taps made before a handler is assigned are ignored.
     */
    var onItemClick: (Shop) -> Unit = {}

    private val shops = ArrayList<Shop>()

    /** The first page replaces the rows, later pages are appended. */
    fun setShops(page: List<Shop>, append: Boolean) {
        if (!append) shops.clear()
        shops.addAll(page)
        // Redraws every row, even when a page is only appended, because no changed range is
        // reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
        ShopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shop, parent, false))

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = shops[position]
        holder.name.text = shop.name
        holder.adCount.text = holder.itemView.context.getString(R.string.shop_ad_count, shop.adCount)
        val image = shop.image
        // A null or empty image gives the placeholder and makes no authenticated request.
        if (image.isNullOrEmpty()) {
            ImageLoader.loadPlaceholder(holder.logo)
        } else {
            imageLoader.loadAuthenticatedImage(image, holder.logo)
        }
        holder.itemView.setOnClickListener { onItemClick(shop) }
    }

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.shop_logo)
        val name: TextView = itemView.findViewById(R.id.shop_name)
        val adCount: TextView = itemView.findViewById(R.id.shop_ad_count)
    }
}
