/*
 * Lists favourite ads with an empty view and a loading state. onViewCreated wires the list, the
 * empty-view button and the menu, and stores itself in the presenter. Each onResume shows loading
 * and fetches favourites off the main thread, handing the result or error to callbacks that hold
 * the presenter.
 */
package app.favourites

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import app.account2.ConsumerDispatcher
import app.clicks.OnClickDispatcher
import app.navigation.ActivityMenuProvider
import app.navigation2.SizedItem
import app.ui.util.applyBottomInset
import app.ui.util.applyBottomPadding
import ads2.FetchFavouriteAdsRequest as FavouriteAdsRequest
import ui.binding.RecyclerEmptyBinding

import io.FetchFavouriteAds

import com.oblera.iberica.evrezo.R

class FavouriteAdsFragment :
    HiltFragment<RecyclerEmptyBinding?>(),
    SizedItem  {

    lateinit var adapter: app.list.items.ListingAdapter
    lateinit var presenter: app.ui.deletereason.DeleteReasonDependencies

    val menuItemId: Int = R.id.drawer_favourite_ads


    fun setRecyclerViewVisible(visibility: Boolean) {
        binding!!.recyclerView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setEmptyViewVisible(visibility: Boolean) {
        binding!!.emptyView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Reports the drawer menu item id, not a measured size.
     */
    override fun size(): Int {
        return menuItemId
    }

    /**
     * Detaches from the presenter before the superclass tears the view down.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the list reloads each time; the first consumer gets the ads on the
     * main thread, the second gets any error.
     */
    override fun onResume() {
        super.onResume()
        // When the presenter holds no fragment, the safe call skips the view changes, but the
        // fetch still runs.
        val fragment = presenter.fragment as FavouriteAdsFragment?
        fragment?.apply {
            setRecyclerViewVisible(false)
            setEmptyViewVisible(false)
            (binding!!.loadingState.second as RelativeLayout).visibility = View.VISIBLE
        }
        (presenter.disposables as CompositeDisposable).add(
            (presenter.dependency as FetchFavouriteAds)
                .single(FavouriteAdsRequest(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(25, ad.recommendations.callbacks.AdsListCallback(presenter, 0)),
                    ConsumerDispatcher(26, ad.recommendations.callbacks.AdsListCallback(presenter, 1))
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FavouriteAdsFragment.context)
            // Qualified because, inside apply, a bare adapter would mean the recycler view's own
            // property.
            adapter = this@FavouriteAdsFragment.adapter
        }
        binding!!.emptyView.binding.actionButton.setOnClickListener(OnClickDispatcher(22, this))
        // Tied to viewLifecycleOwner so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            ActivityMenuProvider(
                4,
                this
            ), viewLifecycleOwner
        )
        // Must happen before onResume, which reads this back from the presenter to toggle the
        // views.
        presenter.fragment = this
    }

    override fun setupViews() {
        binding!!.emptyView.applyBottomInset()
        binding!!.recyclerView.applyBottomPadding()
    }

    override fun createBinding() = RecyclerEmptyBinding.inflate(layoutInflater)
}
