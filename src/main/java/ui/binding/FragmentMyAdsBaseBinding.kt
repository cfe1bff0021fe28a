package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.oblera.iberica.evrezo.R

/**
 * View binding of `fragment_my_ads_base.xml` (one tab of the own-ads list), written by hand: the
 * list in its pull-to-refresh, the insert button, and the empty state (`placeholder`, whose icon,
 * title and message the tab fills in, read as `emptyView.binding`).
 */
class FragmentMyAdsBaseBinding(
    private val rootView: FrameLayout,
    val refreshView: SwipeRefreshLayout,
    val myAdsList: RecyclerView,
    val fabInsertAd: FloatingActionButton,
    val emptyView: EmptyState,
) : ViewBinding {
    /** The list, shown while the tab has ads. */
    val content: View get() = refreshView

    /** The empty state, shown while the tab has none. */
    val placeholder: View get() = emptyView.root

    override fun getRoot(): FrameLayout = rootView

    class EmptyState(val root: LinearLayout, val binding: EmptyStateBinding)

    class EmptyStateBinding(private val rootView: LinearLayout, val icon: ImageView, val title: TextView, val message: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMyAdsBaseBinding {
            val root = inflater.inflate(R.layout.fragment_my_ads_base, null, false) as FrameLayout
            val empty: LinearLayout = root.findViewById(R.id.my_ads_empty)
            return FragmentMyAdsBaseBinding(
                root,
                root.findViewById(R.id.my_ads_refresh),
                root.findViewById(R.id.my_ads_list),
                root.findViewById(R.id.my_ads_fab_insert),
                EmptyState(
                    empty,
                    EmptyStateBinding(
                        empty,
                        empty.findViewById(R.id.my_ads_empty_icon),
                        empty.findViewById(R.id.my_ads_empty_title),
                        empty.findViewById(R.id.my_ads_empty_message),
                    ),
                ),
            )
        }
    }
}
