package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The search fragment's view binding as MainActivity reads it: the root
 * and the included push permission banner, whose [PushPermissionBanner.layout] is its root and
 * [PushPermissionBanner.alertView] the alert view.
 */
class SearchBinding(
    private val rootView: View,
    @JvmField val pushPermissionBanner: PushPermissionBanner,
) : ViewBinding {
    override fun getRoot(): View = rootView

    class PushPermissionBanner(@JvmField val layout: View, @JvmField val alertView: View)
}
