package highlights

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.HighlightsListItemBinding
import app.imageloader.ImageLoader
import javax.inject.Inject
import app.shop2.Shop

class HighlightsAdapter @Inject constructor(private val imageLoader: ImageLoader) : RecyclerView.Adapter<HighlightViewHolder>() {
    val items = ArrayList<Shop>()
    var highlightsView: HighlightsView? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        // highlightsView is copied when the holder is created, so it must be set before the list
        // first creates holders.
        return HighlightViewHolder(HighlightsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader, highlightsView)
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // An empty image path shows the local placeholder through Glide instead of the
            // authenticated loader.
            if (item.image.isNotEmpty())
                holder.imageLoader.loadAuthenticatedImage(item.image, image)
            else
                Glide.with(image.context).load(image.context.getDrawable(R.drawable.shop_placeholder)).into(image)
            title.text = item.name
            count.text = root.context.getString(R.string.highlight_ad_count, item.adCount)
            root.setOnClickListener {
                // Taps on closed shops are ignored.
                if (!item.is_open) return@setOnClickListener
                // The literal comes first so a null shopType is safe. Only "store" opens
                // StoresActivity; any other type goes home with the ad id and seo synonym.
                if ("store" == item.shopType) {
                    holder.itemView.context.run {
                        startActivity(StoresActivity.newIntent(this, item))
                    }
                } else {
                    MicroSpaceActivity.goToHomeActivity(
                        holder.itemView.context,
                        bundleOf(
                            IntentExtras.HIGHLIGHTED_AD_ID_EXTRA to item.adId,
                            IntentExtras.SYNONYM to item.seoUrl
                        )
                    )
                }
            }
        }
    }
}
