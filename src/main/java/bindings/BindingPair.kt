package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding R8 merged for several small layouts: [first] is the
 * root, [second] the one view the screen binds; [kind] is the number the layout's builder passes
 * (22: a toolbar layout, where the toolbar is both; 23: the save-search button in its layout).
 */
class BindingPair(@JvmField val kind: Int, @JvmField val first: View, @JvmField val second: View) : ViewBinding {
    override fun getRoot(): View = first

    /** Kind 23's button (the save-search FAB's own layout). */
    val fab: View get() = second
}
