/*
 * Inflates the saved-search editing layout and wraps its views. The fields are typed as Any, so
 * the activity casts each one to what it expects. The toolbar, push panel and loading overlay are
 * wrapped in their own holder types before they are stored.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import loading.LoadingOverlayBinding
import pushalert.TaggedHolder
import toolbar.ToolbarBinding

/**
 * View binding of `activity_update_saved_search.xml`, written by hand:
 * the form (name, notification switch, save and close buttons), the push permission panel that
 * replaces it and the loading overlay; views untyped, cast by `UpdateSavedSearchActivity`.
 */
class UpdateSavedSearchBinding(
    @JvmField val rootLayout: Any,
    @JvmField val toolbar: Any,
    @JvmField val saveSearchContent: Any,
    @JvmField val nameInput: Any,
    @JvmField val notificationCheckBox: Any,
    @JvmField val saveButton: Any,
    @JvmField val closeButton: Any,
    @JvmField val pushAlert: Any,
    @JvmField val loadingOverlay: Any,
) : ViewBinding {
    /**
     * Throws ClassCastException if the value passed as rootLayout is not a View; inflate always
     * passes the inflated root.
     */
    override fun getRoot(): View = rootLayout as View

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpdateSavedSearchBinding {
            // Inflated with no parent and not attached, so the caller must set the root as its
            // content itself.
            val root = inflater.inflate(R.layout.activity_update_saved_search, null, false)
            // Looked up first because the push holder takes the panel itself plus its alert and
            // done views.
            val pushPanel = root.findViewById<View>(R.id.update_saved_search_push_panel)
            return UpdateSavedSearchBinding(
                root,
                ToolbarBinding(22, root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.update_saved_search_content),
                root.findViewById(R.id.update_saved_search_name),
                root.findViewById(R.id.update_saved_search_notification),
                root.findViewById(R.id.update_saved_search_save),
                root.findViewById(R.id.update_saved_search_close),
                TaggedHolder(
                    pushPanel,
                    root.findViewById(R.id.update_saved_search_push_alert),
                    root.findViewById(R.id.update_saved_search_push_done),
                ),
                LoadingOverlayBinding(root.findViewById(R.id.update_saved_search_loading)),
            )
        }
    }
}
