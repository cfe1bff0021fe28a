package social2

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The listing row's view binding under the name R8 gave it, written from
 * its callers: `ListingAdapter` builds it from the views of `list_item.xml` (kind 2), and
 * `ListingItemViewHolder` casts each untyped view where it binds it.
 */
class CheckoutViewModel(
    @JvmField val root: Any?,
    @JvmField val badges: Any?,
    @JvmField val listItemAdDate: Any?,
    @JvmField val companyRow: Any?,
    @JvmField val content: Any?,
    @JvmField val listItemImage: Any?,
    @JvmField val listItemImageCount: Any?,
    @JvmField val listItemImagesIcon: Any?,
    @JvmField val listItemPrice: Any?,
    @JvmField val listItemRegion: Any?,
    @JvmField val listItemRibbon: Any?,
    @JvmField val listItemTitle: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root as View
}
