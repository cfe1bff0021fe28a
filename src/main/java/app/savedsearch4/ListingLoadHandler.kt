/*
 * Handles the result of a saved search listing load for SearchListingPresenter: kind 0 receives an
 * AdListPage, other kinds a failure. A page with ads sets the presenter's title once, stores
 * page.pivot in accountProvider, appends the ads to the shared items list through appendItems,
 * submits that list to the fragment's adapter and sends a seen event. Both paths then set the
 * recycler, empty and error views and stop the swipe-refresh spinner, skipping each view step
 * while the presenter has no SavedSearchListingFragment view.
 */
package app.savedsearch4

import android.support.v4.media.session.a_2 as EventSender
import com.bumptech.glide.AdItemLists
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import app.ui.util.ViewUtils2 as ArrayUtils
import adlist.AdListPage
import app.analytics2.ErrorScreenEvent
import analytics.events2.SentItemSeenEvent
import app.analytics3.EventTracker as Navigator
import app.category6.SavedSearchListingFragment
import app.list.items.AdItem
import app.list.items.ListItem
import app.databinding.FragmentSavedSearchListingBinding as TermsDialogBinding

public class ListingLoadHandler(
    public val owner: SearchListingPresenter,
    public val kind: Int
) : Function1<Any?, Unit> {
    // Kind 0 handles a loaded page, any other kind a failed load.
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val page = it as AdListPage
                if (page.ads.isNotEmpty()) {
                    val adItems = owner.items as ArrayList<Any?>
                    val adsData = page.ads
                    // Title is set only while still null, so later pages keep the first one: the
                    // first q value wins, then the name of the category in the first ad's
                    // categoryTree whose id equals the first cg value, then the fixed fallback.
                    if (owner.title == null) {
                        val firstAd = page.ads.first().ad
                        val firstAdCategories = firstAd.categoryTree
                        owner.title = (owner.searchParameters as SearchParameters).values["q"]?.firstOrNull()?.value
                            ?: (owner.searchParameters as SearchParameters).values["cg"]?.firstOrNull()?.value?.let { categoryId ->
                                firstAdCategories.firstOrNull { it.id == categoryId.toLong() }?.name
                            }
                            ?: "Összes"
                    }
                    // loadSearchResults sends this pivot as the first GetAdsRequest argument on
                    // the next load.
                    owner.accountProvider = page.pivot
                    val list = adsData.map { it.ad }
                    // An empty list numbers the new ads from 1; otherwise the count of AdItems
                    // already held is the offset, so with 20 held the new ads get 21, 22 and on.
                    if (adItems.isEmpty()) {
                        owner.appendItems(ArrayList(list), null)
                    } else {
                        owner.appendItems(
                            ArrayList(list),
                            adItems.filterIsInstance<AdItem>().size
                        )
                    }
                    (owner.view as SavedSearchListingFragment?)?.let {
                        // The adapter is handed the presenter's whole list.
                        @Suppress("UNCHECKED_CAST")
                        it.adapter.submitItems(adItems as ArrayList<ListItem>)
                    }
                    EventSender.l(
                        owner.output as Navigator,
                        SentItemSeenEvent(AdItemLists.filterByIds(adItems.filterIsInstance<AdItem>(), adsData.map { it.ad }))
                    )
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    // Visibility follows only this page, so an empty later page hides the recycler
                    // even when earlier items are held.
                    ArrayUtils.setVisible((it.binding!! as TermsDialogBinding).recyclerView, page.ads.isNotEmpty())
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    ArrayUtils.setVisible((it.binding!! as TermsDialogBinding).emptyView, page.ads.isEmpty())
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    ArrayUtils.setVisible((it.binding!! as TermsDialogBinding).errorView, false)
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    (it.binding!! as TermsDialogBinding).swipeRefresh.isRefreshing = false
                }
            }
            else -> {
                // A failure leaves items, title and accountProvider unchanged, so a later load
                // continues from the same state.
                EventSender.l(owner.output as Navigator, ErrorScreenEvent("Saved search listing network error"))
                (owner.view as SavedSearchListingFragment?)?.let {
                    ArrayUtils.setVisible((it.binding!! as TermsDialogBinding).recyclerView, false)
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    (it.binding!! as TermsDialogBinding).swipeRefresh.isRefreshing = false
                }
                (owner.view as SavedSearchListingFragment?)?.let {
                    ArrayUtils.setVisible((it.binding!! as TermsDialogBinding).errorView, true)
                }
            }
        }
    }
}
