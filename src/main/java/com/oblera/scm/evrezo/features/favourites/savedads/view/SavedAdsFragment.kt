/*
 * Shows a paged list of saved ads, with pull-to-refresh and an empty-state screen. Dagger
 * injection in onCreateView must run before onViewCreated, which wires the list and attaches
 * itself as the presenter's view. It then asks for the first page. The presenter's callback
 * appends the ads, switches between the list and the empty state, stops the spinner and posts a
 * tracking event on the message bus. Scrolling near the end requests further pages. Favourite
 * events on the bus, and results from the detail screen, remove items locally or reload from page
 * one. The adapter's items and the refresh indicator's isRefreshing flag are the state that all
 * these paths share.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.features.favourites.FavouriteEvent
import com.oblera.scm.evrezo.features.favourites.FavouriteHasAdded
import com.oblera.scm.evrezo.features.favourites.FavouriteHasDeleted
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdListState
import com.oblera.scm.evrezo.features.favourites.savedads.data.SuccessfulSavedAdList
import com.oblera.scm.evrezo.features.favourites.savedads.di.DaggerSavedAdsComponent
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter
import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListItemInterface
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.activity.RemoteDetailSavedAdsActivity
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.squareup.otto.Subscribe

import javax.inject.Inject

import org.parceler.Parcels

class SavedAdsFragment : Fragment(), SavedAdsView {
    @Inject
    lateinit var adapter: AdListAdapter

    @Inject
    lateinit var presenter: SavedAdsPresenter

    /**
     * Tags detail-screen launches, so onActivityResult handles only results that come back from
     * this fragment's own requests.
     */
    private val requestCode = 1234

    /**
     * A click opens the detail screen with the ad wrapped as a Parcel, started for a result that
     * may report the ad was unsaved.
     */
    private val adapterInterface = object : AdListItemInterface {
        override fun onItemClick(model: AdModel) {
            val intent = Intent(context, RemoteDetailSavedAdsActivity::class.java)
            intent.putExtra("SAVED_ADS_ITEM", Parcels.wrap(model))
            startActivityForResult(intent, requestCode)
        }
    }

    companion object {

    }

    /**
     * Bus registration here is paired with the unregister in onDestroyView. Injection happens only
     * when context is non-null; if it were skipped, reading the lateinit adapter below would
     * throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_saved_ads, container, false)
        M.getMessageBus().register(this)

        context?.let {
            DaggerSavedAdsComponent.builder()
                    .applicationComponent((it.applicationContext as MainApplication).applicationComponent)
                    .build()
                    .inject(this)
        }
        adapter.adapterInterface = adapterInterface
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.saved_ads_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@SavedAdsFragment.context)
            adapter = this@SavedAdsFragment.adapter
        }

        // Runs on every scroll callback, so processOnMore must itself guard against issuing
        // duplicate page requests.
        requireView().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.saved_ads_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                processOnMore(recyclerView)
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh).apply {
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    getFirstPage()
                }
            })
        }

        // CLEAR_TOP with NEW_TASK brings an existing listing activity forward and finishes the
        // activities above it, instead of stacking another copy.
        requireView().findViewById<Button>(com.oblera.scm.evrezo.R.id.no_fav_ads_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = RemoteListActivity.newIntent(activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })

        // Must be set before getFirstPage, because the presenter delivers responses through view?,
        // and a null view drops the result.
        presenter.view = this
        getFirstPage()
    }

    /**
     * Ads are appended, not replaced; getFirstPage empties the list beforehand, so a first page
     * still ends up alone. A failed or empty state adds nothing, but it still updates the
     * empty-state visibility, stops the spinner (which releases the paging guard) and sends the
     * tracking event.
     */
    override fun handleSavedAdsListResponse(savedAdListState: SavedAdListState) {
        if (savedAdListState is SuccessfulSavedAdList) {
            savedAdListState.model?.ads?.let {
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
        checkVisibility()
        requireView().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh).apply {
            isRefreshing = false
        }
        M.getMessageBus().post(
            EventBuilder()
                .eventType(EventType.PAGE_MY_SAVED_ADS)
                .account(M.getAccountManager().getAccountInfo())
                .level2Site("account")
                .pulseScreenId("favorite_ad_list_page")
                .otherParams(activity?.intent?.let { with(DeepLinkIntentUtils) { it.extractQueryParametersToHashMap() } })
                .build()
        )
    }

    /**
     * presenter.clear disposes in-flight requests and detaches the view, so a late response cannot
     * reach a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        M.getMessageBus().unregister(this)
        presenter.clear()
    }

    /**
     * Only OK results with this requestCode are consumed; such a result without the deletion extra
     * is swallowed silently, and everything else goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("FAVORITE_DELETED")) {
                val deletedAdId = data.getLongExtra("FAVORITE_DELETED", -1)
                adapter.removeId(deletedAdId)
                checkVisibility()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Otto calls this for bus posts while registered. An added favourite triggers a full reload
     * from page one, while a deletion is removed locally without a request.
     */
    @Subscribe
    fun onFavouriteEvent(favouriteEvent: FavouriteEvent) {
        if (favouriteEvent is FavouriteHasAdded) {
            getFirstPage()
        } else if (favouriteEvent is FavouriteHasDeleted) {
            adapter.removeId(favouriteEvent.id)
            checkVisibility()
        }
    }

    /**
     * Shows the empty-state layout instead of the list whenever the adapter holds no items,
     * including after a failed first page.
     */
    private fun checkVisibility() {
        if (adapter.items.isEmpty()) {
            requireView().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.saved_ads_recycler_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.saved_ads_empty_state).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.saved_ads_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.saved_ads_empty_state).visibility = View.GONE
        }
    }

    // Requests the next page when the list is scrolled close to its end.
    private fun processOnMore(recyclerView: RecyclerView) {
        // Example: with 30 items and the last visible at position 22, the difference is 8, which
        // is at most 10, so the next page loads. With fewer than 25 items, paging never triggers.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        if (presenter.hasSavedAdsPage() && totalItemCount >= 25) {
            val differenceLastItemAndTotal = totalItemCount - lastVisibleItem
            if (differenceLastItemAndTotal <= 10 || differenceLastItemAndTotal == 0 && totalItemCount > visibleItemCount) {
                // isRefreshing doubles as a loading flag, so repeated scroll events issue one
                // request until handleSavedAdsListResponse resets it.
                if (!requireView().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh).isRefreshing) {
                    requireView().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh).isRefreshing = true
                    getNextPage()
                }
            }
        }
    }

    private fun getNextPage() {
        presenter.getNextSavedAdsPage()
    }

    /**
     * The spinner is set first, so processOnMore will not fire a next-page request while the first
     * page is loading.
     */
    private fun getFirstPage() {
        requireView().findViewById<SwipeRefreshLayout>(com.oblera.scm.evrezo.R.id.saved_ad_pull_to_refresh).isRefreshing = true
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        presenter.getFirstSavedAdsPage()
    }
}
