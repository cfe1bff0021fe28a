package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.dispatch3.FttvInfoBinding
import app.imageloader.TaggedHolder
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab
import com.oblera.scm.evrezo.ui.view.EmptyView

/**
 * View binding of `fragment_vendor_listing.xml`, written by hand, as
 * `VendorListingFragment.createBinding` builds it. The fragment and the presenter's handlers read
 * the list as [resultsList], its container as [refreshLayout], the button as [saveFab], the
 * toolbar's holder as [loadingState] and the vendor's profile block as [header].
 */
class FragmentVendorListingBinding(
    private val rootView: ConstraintLayout,
    val adList: RecyclerView,
    val adListContainer: SwipeRefreshLayout,
    val emptyView: EmptyView,
    val errorView: EmptyView,
    val saveSearchFab: SaveSearchFab,
    val toolbarHolder: TaggedHolder,
    val profileBinding: FttvInfoBinding,
) : ViewBinding {
    val resultsList: RecyclerView get() = adList
    val refreshLayout: SwipeRefreshLayout get() = adListContainer
    val saveFab: SaveSearchFab get() = saveSearchFab
    val loadingState: ToolbarHolder get() = ToolbarHolder(toolbarHolder.second as MaterialToolbar)
    val header: FttvInfoBinding get() = profileBinding

    /**
     * The views the fragment and its load handler show and hide, under the names they read: the
     * list's container ([ToolbarState.first]), the vendor's profile block ([ToolbarState.fourth])
     * and the toolbar.
     */
    val toolbarState: ToolbarState
        get() = ToolbarState(adListContainer, profileBinding.getRoot(), toolbarHolder.second as MaterialToolbar)

    class ToolbarState(@JvmField val first: View, @JvmField val fourth: View, @JvmField val toolbar: MaterialToolbar)

    override fun getRoot(): View = rootView

    /** The toolbar's holder as the fragment reads it: [second] is the toolbar. */
    class ToolbarHolder(@JvmField val second: MaterialToolbar)
}
