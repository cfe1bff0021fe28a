/*
 * Row holder that keeps the inflated binding, the image loader and the owning highlights view
 * together for the adapter's bind step.
 */
package highlights

import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.databinding.HighlightsListItemBinding
import app.imageloader.ImageLoader

class HighlightViewHolder(val binding: HighlightsListItemBinding,
                          val imageLoader: ImageLoader,
                          highlightsView: HighlightsView?) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Stored as HighlightsListener, an interface that HighlightsView implements; it is null if the
     * adapter had no view set.
     */
    val highlightsView: HighlightsListener? = highlightsView
}
