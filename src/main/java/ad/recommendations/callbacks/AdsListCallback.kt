/*
 * Handles a load result for the FavouriteAdsFragment held in dependencies. In mode 0 the argument
 * is taken as a list of ads: the loading view is hidden, and either the empty view or the list of
 * ads is shown. In any other mode a retry toast appears and a back press is dispatched. Nothing
 * happens when there is no fragment, and every call returns Unit.
 */
package ad.recommendations.callbacks

import android.view.View
import app.ads3.Ad
import app.events.Utils
import app.favourites.FavouriteAdsFragment
import app.list.items.AdItem
import app.list.items.ListItem
import app.ui.deletereason.DeleteReasonDependencies
import com.oblera.iberica.evrezo.R

// i == 0 handles the loaded ads, any other value handles a load error
class AdsListCallback(val dependencies: DeleteReasonDependencies, val i: Int) :
    Function1<Any, Any> {

    override fun invoke(it: Any): Any = when (i) {
        0 -> {
            (it as List<Ad>).let { ads ->
                (dependencies.a as FavouriteAdsFragment?)?.apply {
                    (binding!!.loadingState.second as View).visibility = View.GONE
                    if (ads.isEmpty()) {
                        setEmptyViewVisible(true)
                        setRecyclerViewVisible(false)
                    } else {
                        setEmptyViewVisible(false)
                        setRecyclerViewVisible(true)
                        // Each ad is wrapped in an AdItem before submission.
                        adapter.submitItems(ArrayList<ListItem>(ads.map {
                            AdItem(ad = it)
                        }))
                    }
                }
            }
            Unit
        }
        else -> {
            (dependencies.a as FavouriteAdsFragment?)?.apply {
                Utils.showShortToast(requireContext(), resources.getString(R.string.retry_error))
            }
            (dependencies.a as FavouriteAdsFragment?)?.activity?.onBackPressedDispatcher?.apply {
                onBackPressed()
            }
            Unit
        }
    }
}
