package layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding R8 merged for the screens whose layout holds a content frame beside an included
 * layout: [content] is the included layout's binding, [flag] the
 * builder's last argument; [kind] is the number the layout's builder passes.
 */
class LayoutBinding(@JvmField val kind: Int, private val rootView: View, @JvmField val content: Any, @JvmField val flag: Boolean) : ViewBinding {
    override fun getRoot(): View = rootView
}
