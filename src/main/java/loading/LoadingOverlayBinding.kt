package loading

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a screen's loading overlay: the overlay's layout. */
class LoadingOverlayBinding(@JvmField val loadingLayout: Any) : ViewBinding {
    override fun getRoot(): View = loadingLayout as View
}
