/*
 * Loads a page of ads for the listing and turns the results into numbered list items. loadListing
 * builds a request from locationIds and searchParameters and runs it on the IO scheduler. Results
 * arrive on the main thread in ListingUpdateHandler kinds 2 (page) and 3 (error). For each page,
 * the handler stores the page's pivot back into locationIds and calls appendItems, so listItems
 * grows across successive loads. searchParameters must be assigned before loadListing is called.
 */
package app.savedsearch4

import app.ads3.Ad as ListingAd
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import io.AdRepository as ListingRepository
import ads2.GetAdsRequest
import app.profile2.AfsuProfileFetcher
import app.resources.StringResolver
import app.analytics3.EventTracker
import app.list.items.AdItem
import app.parcel2.AfsuProfile
import app.category6.VendorListingFragment

class ListingPresenter(
    val repository: ListingRepository,
    val fetcher : AfsuProfileFetcher,
    val analytics: EventTracker,
    val resources: StringResolver
     ) : kx_2(6, false) {

    var searchQuery : String? = null
    var categoryCode : String? = null
    /**
     * Sent as the request's location argument; the handler replaces it with each page's pivot, and
     * the !! in loadListing throws if it is set to null.
     */
    var locationIds: String? = "0,0,0"

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, both here and in
     * the handler's category lookup.
     */
    lateinit var searchParameters: SearchParameters
    /**
     * Filled in once by the handler from the first non-empty page and then reused as every item's
     * itemListName.
     */
    var categoryName : String? = null
    /**
     * Accumulates items across pages and is never cleared here; the handler casts this same list
     * to ArrayList<ListItem> when it submits it.
     */
    val listItems = arrayListOf<Any>()

    lateinit var profile : AfsuProfile

    /**
     * Positions are 1-based and continue from index when one is given; for example, null with
     * three ads gives 1, 2, 3, and 20 gives 21, 22, 23.
     */
    fun appendItems(adItems: ArrayList<ListingAd>, index: Int?) {
        listItems.addAll(adItems.mapIndexed { pos, ad ->
            AdItem(ad, isVendorItem = true, index = index?.let { it + pos + 1 } ?: pos + 1, itemListName = categoryName)
        })
    }

    fun loadListing() {
        (a as VendorListingFragment?)?.binding?.refreshLayout?.isRefreshing = true
        // Kind 2 handles a loaded page and kind 3 handles a failed load.
        val onSuccess: (Any?) -> Unit = ListingUpdateHandler(this, 2)
        val onError: (Any?) -> Unit = ListingUpdateHandler(this, 3)
        (b as CompositeDisposable).add(
            repository.load(GetAdsRequest(locationIds!!, LinkedHashMap<String, Any>(searchParameters.values.mapValues { it.value.joinToString(",") { it.value } })))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
        )
    }
}
