/*
 * Builds the save search screen's binding in one step: the companion's inflate inflates the
 * layout, finds each child by id under that root and passes the views to the constructor, grouping
 * the toolbar, push panel and loading parts as tuples. The binding holds only these references and
 * keeps no other state, so inflate must run before any field or the root is read.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView

/**
 * View binding of `activity_save_search.xml` (the save search screen), written by hand under the
 * name the screen imports it by. The included parts are held as their
 * views: the toolbar with its bar, the push panel (root, alert, notification settings button) and
 * the loading overlay with its spinner.
 */
class NotificationHelper(
    private val rootView: ConstraintLayout,
    @JvmField val toolbarHolder: Pair<MaterialToolbar, AppBarLayout>,
    @JvmField val saveSearchContent: ConstraintLayout,
    @JvmField val searchInputLayout: TextInputLayout,
    @JvmField val searchInput: TextInputEditText,
    @JvmField val notifyCheckBox: MaterialCheckBox,
    @JvmField val saveButton: MaterialButton,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val pushAlertHolder: Triple<ConstraintLayout, PushPermissionAlertView, MaterialButton>,
    @JvmField val progressHolder: Pair<RelativeLayout, ProgressBar>,
) : ViewBinding {
    /**
     * Returns the root that inflate passed in, which the caller sets as the screen's content.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Lets Java callers write NotificationHelper.inflate(...) without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationHelper {
            // Inflated without a parent and not attached, so the caller is the one who adds the
            // root to a window or container.
            val root = inflater.inflate(R.layout.activity_save_search, null, false) as ConstraintLayout
            // Every lookup searches only this root; an id the layout lacks yields null into a
            // non-null parameter, and a progress view that is not a ProgressBar fails the cast, so
            // either throws here.
            return NotificationHelper(
                root,
                Pair(root.findViewById(R.id.save_search_toolbar), root.findViewById(R.id.save_search_app_bar)),
                root.findViewById(R.id.save_search_content),
                root.findViewById(R.id.save_search_name_layout),
                root.findViewById(R.id.save_search_name),
                root.findViewById(R.id.save_search_notification),
                root.findViewById(R.id.save_search_save),
                root.findViewById(R.id.save_search_cancel),
                Triple(
                    root.findViewById(R.id.save_search_push_panel),
                    root.findViewById(R.id.save_search_push_alert),
                    root.findViewById(R.id.save_search_notification_settings),
                ),
                Pair(root.findViewById(R.id.save_search_loading), root.findViewById<View>(R.id.save_search_progress) as ProgressBar),
            )
        }
    }
}
