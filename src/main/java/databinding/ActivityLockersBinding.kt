/*
 * Inflates the locker list screen and holds its filterable toolbar, the list, the empty view and
 * the loading indicator, each found once by id.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import com.oblera.scm.evrezo.ui.view.EmptyView

/** View binding of `activity_lockers.xml` (the locker list), written by hand as `LockersActivity` builds it. */
class ActivityLockersBinding(
    private val rootView: LinearLayout,
    val toolbar: FilterableToolbar,
    val d2dLockersList: RecyclerView,
    val d2dLockersEmptyView: EmptyView,
    val d2dLockersLoadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLockersBinding {
            // Inflated with no parent and not attached, so the root's own layout_ attributes are
            // dropped. The top element must be a LinearLayout or the cast throws.
            val root = inflater.inflate(R.layout.activity_lockers, null, false) as LinearLayout
            return ActivityLockersBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.d2d_lockers_list),
                root.findViewById(R.id.d2d_lockers_empty_view),
                root.findViewById(R.id.d2d_lockers_loading_indicator),
            )
        }
    }
}
