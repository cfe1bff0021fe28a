package app.dispatch3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * One view binding for several small layouts, told apart by [kind]; each holds three views or
 * bindings, which the layouts name differently: 13 an ad parameter row (`divider`, `text`,
 * `title`), 22 the home page's highlighted shops (`highlightsView`, `highligtsShimmer`,
 * `highligtsError`), 18 the vendor's profile block (`adsCount`, `proUser`, `profileName`).
 */
class FttvInfoBinding(
    private val rootView: View,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val divider: View get() = first as View
    val text: TextView get() = second as TextView
    val title: TextView get() = third as TextView

    val adsCount: Any get() = first
    val proUser: Any get() = second
    val profileName: Any get() = third

    // kind 18 as the vendor listing's header reads it: the name, the description and the ad count
    val toolbarCompanyName: TextView get() = third as TextView
    val toolbarDescription: TextView get() = second as TextView
    val adCount: TextView get() = first as TextView

    // kind 20, the highlight info sheets (home part): close button, content text, title (`title` above)
    val closeButton: View get() = first as View
    val content: TextView get() = second as TextView
    val contentView: Any get() = second
    val titleView: Any get() = third

    // kind 21, the FTTV declaration's info box (delivery part): description, "more" link, title
    // (`titleView` above)
    val descriptionView: TextView get() = first as TextView
    val linkView: View get() = second as View

    // kind 10, the declaration screen (delivery part): its content (an ImageEditBinding), the
    // no-internet view and the toolbar's holder
    val imageEditBinding: Any get() = first
    val emptyView: Any get() = second

    // kind 22, the home page's highlighted shops (view_highlights.xml)
    val highlightsView: HighlightsListBinding get() = first as HighlightsListBinding
    val highligtsShimmer: HighlightsShimmerBinding get() = second as HighlightsShimmerBinding
    val highligtsError: HighlightsErrorBinding get() = third as HighlightsErrorBinding

    companion object {
        /** Binds the highlighted shops' section (kind 22) inflated from view_highlights.xml. */
        @JvmStatic
        fun bind(root: View): FttvInfoBinding {
            val list = root.findViewById<View>(R.id.highlights_view)
            val shimmer = root.findViewById<View>(R.id.highligts_shimmer)
            val error = root.findViewById<View>(R.id.highligts_error)
            return FttvInfoBinding(
                root,
                HighlightsListBinding(
                    list,
                    root.findViewById(R.id.highlights_title),
                    root.findViewById(R.id.highlights_count),
                    root.findViewById(R.id.highlights_info),
                    root.findViewById(R.id.highlights_list),
                ),
                HighlightsShimmerBinding(shimmer, shimmer.findViewById(R.id.shimmer_title)),
                HighlightsErrorBinding(
                    error,
                    root.findViewById(R.id.highligts_error_title),
                    root.findViewById(R.id.highligts_error_retry),
                ),
                22,
            )
        }

        /** Inflates the highlight info sheet (kind 20), not attached to [container]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): FttvInfoBinding {
            val root = inflater.inflate(R.layout.dialog_highlight_info, container, false)
            return FttvInfoBinding(
                root,
                root.findViewById(R.id.highlight_info_close),
                root.findViewById(R.id.highlight_info_content),
                root.findViewById(R.id.highlight_info_title),
                20,
            )
        }
    }
}
