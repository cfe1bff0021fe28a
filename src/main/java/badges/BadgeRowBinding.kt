package badges

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of the listing row's badge row under the name R8 gave it,
 * written from its callers: the row (a FlexboxLayout) and its company, d2d and multi-region chips,
 * untyped and cast where they are bound.
 */
class BadgeRowBinding(
    @JvmField val root: Any?,
    @JvmField val chipCompany: Any?,
    @JvmField val chipD2d: Any?,
    @JvmField val chipMultiRegion: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root as View
}
