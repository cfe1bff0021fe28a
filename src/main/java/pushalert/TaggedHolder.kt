package pushalert

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of the push permission panel of the saved search screens (the first commit lacks
 * it): its root, the alert view and the panel's button, untyped and cast by the screen.
 */
class TaggedHolder(
    @JvmField val rootLayout: Any,
    @JvmField val pushAlertView: Any,
    @JvmField val actionButton: Any,
) : ViewBinding {
    override fun getRoot(): View = rootLayout as View
}
