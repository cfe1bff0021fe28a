package app.dispatch3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The three parts of `view_highlights.xml` that the home page's highlighted shops ([FttvInfoBinding]
 * kind 22) read, written by hand: the list with its header, the loading shimmer and the error.
 */
class HighlightsListBinding(
    @JvmField val root: View,
    @JvmField val title: TextView,
    @JvmField val count: TextView,
    @JvmField val image: ImageView,
    @JvmField val list: RecyclerView,
)

class HighlightsShimmerBinding(@JvmField val root: View, @JvmField val shimmer: TextView)

class HighlightsErrorBinding(@JvmField val root: View, @JvmField val title: TextView, @JvmField val retry: View)
