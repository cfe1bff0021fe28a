package viewroots

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding R8 merged for the layouts whose screens bind only the root (the first commit
 * lacks it); [kind] is the number the layout's builder passes.
 */
class RootBinding(@JvmField val kind: Int, private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
