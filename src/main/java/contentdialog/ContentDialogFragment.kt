package contentdialog

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content view is built by the dialog itself: app.clicks.ClickActionListener kind 1
 * (a button of that dialog) rebuilds the content in place and binds it again when a listener is
 * set. The first commit holds no such dialog and nothing in the tree shows one, so only the members
 * that caller uses stand here, left to the dialog that implements them.
 */
abstract class ContentDialogFragment : DialogFragment() {

    /** Whoever the content is bound for; null until one is set. */
    var listener: Any? = null

    /** Builds the content view; [expanded] is false when ClickActionListener rebuilds it. */
    abstract fun buildView(expanded: Boolean): View

    /** Binds the built content for [listener]. */
    abstract fun bindContent(listener: Any)
}
