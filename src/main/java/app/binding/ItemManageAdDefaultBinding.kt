package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of `item_manage_ad_default.xml` (the root is the button, read as [delegate]), written by hand. */
class ItemManageAdDefaultBinding(val kind: Int, @JvmField val delegate: Any) : ViewBinding {
    override fun getRoot(): View = delegate as View
}
