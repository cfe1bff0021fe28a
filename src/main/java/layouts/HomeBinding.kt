package layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding under the name R8 gave the bindings it merged: the
 * root and three views of a layout, by [kind]; 10 is `activity_main` (the root, `drawer_layout`,
 * the `include_toolbar` binding, `navigation_view`).
 */
class HomeBinding(
    @JvmField val root: Any,
    @JvmField val drawerLayout: Any,
    @JvmField val includeToolbar: Any,
    @JvmField val navigationView: Any,
    @JvmField val kind: Int,
) : ViewBinding {
    /** Kind 13, a suggested category row (root twice, breadcrumb, name). */
    val breadcrumb: Any get() = includeToolbar
    val categoryName: Any get() = navigationView

    override fun getRoot(): View = root as View
}
