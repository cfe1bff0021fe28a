package bindings

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of `activity_didomi_error.xml` (the startup consent gate), written by hand with the
 * arguments its caller passes: R8's merged-binding kind, the root and the `noInternetView`.
 */
class ActivityDidomiErrorBinding(
    kind: Int,
    @JvmField val root: FrameLayout,
    @JvmField val contentView: View,
    merged: Boolean,
) : ViewBinding {
    override fun getRoot(): View = root
}
