package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.EmptyView

/**
 * View binding of `fragment_saved_search_listing.xml`, written by hand:
 * the list in its refresh layout and the empty and error states. The fragment reads the list and
 * its container as [adList] and [adListContainer], the presenter's handlers as [recyclerView] and
 * [swipeRefresh].
 */
class FragmentSavedSearchListingBinding(
    private val rootView: View,
    val adList: RecyclerView,
    val adListContainer: SwipeRefreshLayout,
    val emptyView: EmptyView,
    val errorView: EmptyView,
) : ViewBinding {
    val recyclerView: RecyclerView get() = adList
    val swipeRefresh: SwipeRefreshLayout get() = adListContainer

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSavedSearchListingBinding {
            val root = inflater.inflate(R.layout.fragment_saved_search_listing, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSavedSearchListingBinding(
                root,
                root.findViewById(R.id.ad_list),
                root.findViewById(R.id.ad_list_container),
                root.findViewById(R.id.emptyView),
                root.findViewById(R.id.errorView),
            )
        }
    }
}
