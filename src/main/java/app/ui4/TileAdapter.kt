/*
 * Binds a list of Tile items into card views that each show a bold title and an image, fetched by
 * URL through Picasso or taken from a drawable resource. The tiles list is filled from outside, as
 * TileGridLayout.setTiles does. The listener is read at bind time and handed to a ClickHandler
 * attached to each card. Every row uses one view type and one holder class, AdCardViewHolder,
 * built by onCreateViewHolder from the view_tile_item layout.
 */
package app.ui4

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clicks2.ClickHandler
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.squareup.picasso.Picasso
import app.network2.NetworkHolder as ViewTileItemBinding
import tile.Tile

class TileAdapter(context: Context, val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on each bind, so setting it later only affects rows bound after that.
     */
    var listener: TileGridLayout? = null
    val tiles = ArrayList<Tile>()

    override fun getItemCount(): Int {
        return tiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every row because onCreateViewHolder only returns AdCardViewHolder.
        val adViewHolder = holder as AdCardViewHolder
        val item = tiles[position]
        val clickListener = listener
        val binding = adViewHolder.binding
        val first = binding.first as MaterialCardView
        // The font is looked up on every bind and applied in bold style.
        val typeface = ResourcesCompat.getFont(first.context, R.font.roboto)
        val mainTitle = binding.third as MaterialTextView
        mainTitle.setTypeface(typeface, Typeface.BOLD)
        mainTitle.text = item.title
        val url = item.imageUrl
        // A URL takes precedence over imageResId; if both are null the image view is not changed.
        if (url != null) {
            val image: ImageView = binding.second as ImageView
            // Type 0 selects the card branch of ImageLoadTarget, which sets the loaded bitmap on
            // this holder's image view.
            val target = ImageLoadTarget(0, adViewHolder)
            // Keeps a strong reference to the target, which Picasso only holds weakly.
            image.tag = target
            val requestCreator = picasso.load(url)
            requestCreator.into(target)
        } else {
            val drawableRes = item.imageResId
            if (drawableRes != null) {
                (binding.second as ImageView).setImageResource(drawableRes)
            }
        }
        first.setOnClickListener(ClickHandler(clickListener, item, adViewHolder, 8))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_tile_item, parent, false)
        // The root must be the MaterialCardView; each required child missing by ID throws
        // NullPointerException naming its resource.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.tile_image)
        if (imageView != null) {
            val cardView = view as MaterialCardView
            val textView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tile_title)
            return if (textView != null) {
                // The binding is ordered card, image, title, matching how onBindViewHolder reads
                // first, second and third.
                val itemBinding = ViewTileItemBinding(cardView, imageView, textView, 19)
                AdCardViewHolder(itemBinding)
            } else {
                val missingId = view.resources.getResourceName(R.id.tile_title)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.tile_image)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
