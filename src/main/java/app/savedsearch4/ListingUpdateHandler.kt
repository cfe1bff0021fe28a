/*
 * Applies asynchronous results to the vendor listing screen, choosing its behaviour by kind.
 * Profile results set the toolbar title, the info action and the header according to the account
 * type. Listing pages update the presenter's locationIds, categoryName and listItems, then refresh
 * the adapter, the ad count and the visible views. Errors either hide only the progress indicator
 * or switch the screen to its error state and log an analytics event. Each branch casts its
 * argument to the type that kind expects.
 */
package app.savedsearch4

import com.oblera.iberica.evrezo.R
import adlist.AdListPage
import app.analytics2.ErrorScreenEvent
import analytics.events2.SentItemSeenEvent as ListedAdsEvent
import app.list.items.AdItem
import app.list.items.ListItem
import app.parcel2.AfsuProfile
import app.parcel2.ProfileTypePrivate
import app.parcel2.ProfileTypePro
import app.parcel2.ProfileTypeShop
import app.category6.VendorListingFragment
import app.ui.util.setVisibleOrGone
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

// kind: 0 = profile result, 1 = error that only hides the progress, 2 = listing page, else = listing error
class ListingUpdateHandler(
    val viewModel: ListingPresenter,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * A mismatch between kind and argument type throws ClassCastException; for example, kind 2
     * given a Throwable fails.
     */
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> { val it = o1 as AfsuProfile

            // Stored before the UI update, so the presenter keeps the profile even when the
            // fragment is null.
            viewModel.profile = it

            // ProfileTypePro is matched by type and ProfileTypeShop by equality, and both share
            // one branch; no other account types are handled.
            when (it.accountType) {
                is ProfileTypePro, ProfileTypeShop -> {
                    val profileDescription = it.profileTypeDescription
                    val companyName = it.companyName
                    val username = it.userName
                    (viewModel.a as VendorListingFragment?)?.binding?.toolbarState?.let { state ->
                        state.toolbar.menu.findItem(R.id.action_bar_info).isVisible = true
                    }
                    // The title comes from companyName first, then userName, then the resolved
                    // vendor string.
                    if (companyName != null) {
                        (viewModel.a as VendorListingFragment?)?.setToolbarTitle(companyName)
                    } else {
                        (viewModel.a as VendorListingFragment?)?.setToolbarTitle(username ?: viewModel.resources.resolve(R.string.vendor))
                    }

                    // The header is shown only when a username exists to fill it.
                    if (username != null) {
                        (viewModel.a as VendorListingFragment?)?.binding?.header?.toolbarCompanyName?.text = username
                        (viewModel.a as VendorListingFragment?)?.setHeaderVisible(true)
                    } else {
                        (viewModel.a as VendorListingFragment?)?.setHeaderVisible(false)
                    }

                    // When there is no description, the description view is hidden instead of
                    // being given empty text.
                    if (profileDescription != null) {
                        (viewModel.a as VendorListingFragment?)?.binding?.header?.toolbarDescription?.text = profileDescription
                    } else {
                        (viewModel.a as VendorListingFragment?)?.binding?.header?.toolbarDescription?.setVisibleOrGone(false)
                    }
                }
                is ProfileTypePrivate -> {
                    (viewModel.a as VendorListingFragment?)?.binding?.toolbarState?.let { state ->
                        state.toolbar.menu.findItem(R.id.action_bar_info).isVisible = false
                    }
                    // Private profiles hide the info action, the header and the description, so
                    // only the title is set.
                    val username = it.userName
                    (viewModel.a as VendorListingFragment?)?.setToolbarTitle(username
                            ?: viewModel.resources.resolve(R.string.vendor))
                    (viewModel.a as VendorListingFragment?)?.setHeaderVisible(false)
                    (viewModel.a as VendorListingFragment?)?.binding?.header?.toolbarDescription?.setVisibleOrGone(false)
                }
            } }
            // The throwable is ignored; only the progress indicator is turned off.
            1 -> { val it = o1 as Throwable?

            (viewModel.a as VendorListingFragment?)?.setProgressVisible(false)
            }
            2 -> { val it = o1 as AdListPage

            val totalCount = it.searchTotal
            val adItems = it.ads

            val locationPivot = it.pivot
            // Stored so the next loadListing sends this pivot as its location argument.
            viewModel.locationIds = locationPivot
            val currentItems = viewModel.listItems

            // An empty page leaves categoryName, listItems and the adapter untouched, but the
            // visibility updates below still run.
            if (adItems.isNotEmpty()) {
                // The name comes from the first "q" value, or else from the category in the first
                // ad's tree whose id matches the first "cg" value, or else a fixed literal. A
                // non-numeric cg value makes toLong throw NumberFormatException.
                if (viewModel.categoryName == null) {
                    val categoryTree = adItems.first().ad.categoryTree
                    viewModel.categoryName =
                        viewModel.searchParameters.values["q"]?.firstOrNull()?.value
                            ?: viewModel.searchParameters.values["cg"]?.firstOrNull()?.value?.let { categoryId ->
                                categoryTree.firstOrNull { it.id == categoryId.toLong() }?.name
                            } ?: "Összes"
                }

                // The offset counts only existing AdItems, so 20 ads already listed plus a page of
                // 10 numbers the new ones 21 to 30.
                viewModel.appendItems(
                    adItems.mapTo(ArrayList(adItems.size)) { it.ad },
                    if (currentItems.isEmpty()) null else currentItems.filterIsInstance<AdItem>().size
                )
                // The presenter's list is submitted directly, so its later appends mutate the list
                // the adapter holds.
                @Suppress("UNCHECKED_CAST")
                (viewModel.a as VendorListingFragment?)?.adapter?.submitItems(currentItems as ArrayList<ListItem>)
                (viewModel.a as VendorListingFragment?)?.apply {
                    // Uses the default locale's symbols with a space as the grouping separator, so
                    // 12345 formats as "12 345".
                    val formatter = DecimalFormatSymbols.getInstance().apply { groupingSeparator = ' ' }
                    binding.header.adCount.text = getString(R.string.ad_count).format(DecimalFormat("###,###.##", formatter).format(totalCount))
                    binding.saveFab.setAdsCount(totalCount)
                }
                // The event is built from all accumulated AdItems together with this page's ads.
                android.support.v4.media.session.a_2.l(
                    viewModel.analytics,
                    ListedAdsEvent(com.bumptech.glide.AdItemLists.filterByIds(currentItems.filterIsInstance<AdItem>(), adItems.map { it.ad }))
                )
            }

            (viewModel.a as VendorListingFragment?)?.binding?.resultsList?.setVisibleOrGone(adItems.isNotEmpty())
            // setProgressVisible shows or hides the list's container (the binding's toolbarState.first).
            (viewModel.a as VendorListingFragment?)?.setProgressVisible(adItems.isNotEmpty())
            (viewModel.a as VendorListingFragment?)?.binding?.emptyView?.setVisibleOrGone(adItems.isEmpty())
            (viewModel.a as VendorListingFragment?)?.binding?.errorView?.setVisibleOrGone(false)
            (viewModel.a as VendorListingFragment?)?.binding?.refreshLayout?.isRefreshing = false
            (viewModel.a as VendorListingFragment?)?.binding?.saveFab?.setVisibleOrGone(true)
            }
            else -> { val it = o1 as Throwable?

            android.support.v4.media.session.a_2.l(
                viewModel.analytics,
                ErrorScreenEvent("AFSU listing network error")
            )

            (viewModel.a as VendorListingFragment?)?.binding?.refreshLayout?.isRefreshing = false
            (viewModel.a as VendorListingFragment?)?.binding?.errorView?.setVisibleOrGone(true)
            (viewModel.a as VendorListingFragment?)?.setProgressVisible(false)
            (viewModel.a as VendorListingFragment?)?.binding?.emptyView?.setVisibleOrGone(false)
            (viewModel.a as VendorListingFragment?)?.binding?.resultsList?.setVisibleOrGone(false)
            (viewModel.a as VendorListingFragment?)?.binding?.saveFab?.setVisibleOrGone(false)
            }
        }
    }
}
