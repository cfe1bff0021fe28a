/*
 * Shows the ads matching a saved search in a swipe-to-refresh list. onViewCreated takes the search
 * parameters and query name from the host activity's intent. It passes them to the presenter and
 * adapter, makes this fragment the presenter's view and starts the first load. Pull-to-refresh
 * repeats the same reset-and-load steps, and the presenter is detached in onDestroy.
 */
package app.category6

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.ScreenViewEvent
import app.analytics3.EventTracker
import app.databinding.FragmentSavedSearchListingBinding
import app.list.items.ListingAdapter
import app.savedsearch4.SearchListingPresenter
import app.ui.click.ManageAdActionClickListener
import app.ui.util.ViewUtils2
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import javax.inject.Inject

class SavedSearchListingFragment : BaseInjectedFragment<FragmentSavedSearchListingBinding>(), SwipeRefreshLayout.OnRefreshListener {
    
    @Inject lateinit var presenter: SearchListingPresenter
    @Inject lateinit var adapter: ListingAdapter
    
    private val scrollListener = androidx.recyclerview.widget.c0_2(5, this)
    
    override fun createBinding(): FragmentSavedSearchListingBinding {
        return FragmentSavedSearchListingBinding.inflate(layoutInflater, null, false)
    }
    
    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }
    
    override fun onRefresh() {
        // This matches the reset at the end of onViewCreated: accountProvider is reset and items
        // emptied before loadSearchResults, so keep both in step. Items must be an ArrayList or
        // this cast throws.
        presenter.accountProvider = "0,0,0"
        (presenter.items as ArrayList<*>).clear()
        presenter.loadSearchResults()
    }
    
    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, with the presenter's output as the tracker.
        // The cast throws if output is not an EventTracker.
        android.support.v4.media.session.a_2.l(
            presenter.output as EventTracker,
            ScreenViewEvent("Saved Search Listing")
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        
        binding.errorView.binding.retryButton.setOnClickListener(
            ManageAdActionClickListener(18, this)
        )
        
        ViewUtils2.themeRefreshLayout(binding.adListContainer)
        binding.adListContainer.setOnRefreshListener(this)
        binding.adList.addOnScrollListener(scrollListener)
        binding.adList.setAdapter(adapter)
        
        // A missing SEARCH_PARAMETERS extra makes this cast throw. A missing QUERY_NAME falls back
        // to an empty string, which also becomes the activity title.
        presenter.searchParameters = requireActivity().intent.getSerializableExtra("SEARCH_PARAMETERS") as SearchParameters
        presenter.query = requireActivity().intent.getStringExtra("QUERY_NAME") ?: ""
        // View, parameters and query are all set before the load below starts.
        presenter.view = this
        
        adapter.searchParameters = presenter.searchParameters as SearchParameters
        requireActivity().setTitle(presenter.query as String?)
        
        presenter.accountProvider = "0,0,0"
        (presenter.items as ArrayList<*>).clear()
        presenter.loadSearchResults()
    }
    
    override fun setupViews() {
        val binding = binding!!
        ViewUtils2.applyBottomPadding(binding.adList)
        ViewUtils2.applyBottomInset(binding.errorView)
        ViewUtils2.applyBottomInset(binding.emptyView)
    }
}
