/*
 * Shows one vendor's ads, picked by an account or shop id read from the host activity's intent.
 * onViewCreated wires the toolbar, error button, swipe refresh, list and save-search button. It
 * then gives the presenter its query, category code, search parameters and this fragment as its
 * view. A vendor profile request runs on the io scheduler while the listing resets and loads at
 * once, and onRefresh repeats that reset and load. createBinding builds the binding by hand and
 * throws when a required view is absent.
 */
package app.category6

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.analytics2.ScreenViewEvent
import bindings.FragmentVendorListingBinding
import app.complaints.DispatchingFunction as IndexedCallback
import navigation.SaveSearchNavigationListener
import app.imageloader.TaggedHolder
import app.dispatch3.FttvInfoBinding
import app.list.items.ListingAdapter
import app.parcel2.AddressType
import app.savedsearch4.MultiCallback as IndexedConsumer
import app.savedsearch4.ListingPresenter
import app.savedsearch4.ListingUpdateHandler
import listing.model.Property
import app.ui.util.applyBottomInset
import app.ui.util.applyBottomPadding
import app.ui.util.setVisibleOrGone
import app.ui.util.applyRefreshColors as setupSwipeRefresh
import vendor.GetProfileRequest
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab
import com.oblera.scm.evrezo.ui.view.EmptyView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class VendorListingFragment :
    BaseInjectedViewModelFragment<FragmentVendorListingBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

        /**
         * This is read in onViewCreated, so it must be injected by then or the lateinit access
         * throws.
         */
        @Inject
        lateinit var adapter: ListingAdapter

        /**
         * The presenter holds the listing state that this fragment writes before each load, and it
         * gets this fragment as its view.
         */
        @Inject
        lateinit var presenter: ListingPresenter
        /**
         * The launcher is registered in a property initializer, so registration happens while the
         * fragment is being constructed, before it is created. The toolbar menu uses a separate
         * SavedSearchMenuListener instance.
         */
        val saveSearchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SavedSearchMenuListener(this)
        )

    /**
     * onViewCreated calls this with false when there is no usable vendor id, since no profile
     * request is made in that case.
     */
    fun setProgressVisible(visible: Boolean){
        binding.toolbarState.first.setVisibleOrGone(visible)
    }

    fun setHeaderVisible(visible: Boolean){
        binding.toolbarState.fourth.setVisibleOrGone(visible)
    }

    fun setToolbarTitle(title: String){
        binding.loadingState.second.title = title
    }

    /**
     * Each required view is looked up in a fixed order, and missingId always holds the id being
     * tried. A failed lookup falls through to the exception naming that id. For example, if
     * ad_list is found but ad_list_container is not, the message names ad_list_container.
     */
    override fun createBinding(): FragmentVendorListingBinding {
        // The layout is inflated with no parent and not attached, so the binding's root is a
        // detached ConstraintLayout.
        val getRoot = layoutInflater.inflate(R.layout.fragment_vendor_listing, null, false)
        var missingId = R.id.ad_list
        val adList = ViewBindings.findChildViewById<RecyclerView>(getRoot, R.id.ad_list)
        if (adList != null) {
            missingId = R.id.ad_list_container
            val adListContainer = ViewBindings.findChildViewById<SwipeRefreshLayout>(getRoot, R.id.ad_list_container)
            if (adListContainer != null) {
                missingId = R.id.emptyView
                val emptyView = ViewBindings.findChildViewById<EmptyView>(getRoot, R.id.emptyView)
                if (emptyView != null) {
                    missingId = R.id.errorView
                    val errorView = ViewBindings.findChildViewById<EmptyView>(getRoot, R.id.errorView)
                    if (errorView != null) {
                        missingId = R.id.saveSearchFab
                        val saveSearchFab = ViewBindings.findChildViewById<SaveSearchFab>(getRoot, R.id.saveSearchFab)
                        if (saveSearchFab != null) {
                            missingId = R.id.toolbar
                            // The view is found as a plain View and then cast, so a toolbar of
                            // another type throws ClassCastException.
                            val toolbarView = ViewBindings.findChildViewById<View>(getRoot, R.id.toolbar)
                            if (toolbarView != null) {
                                val toolbar = toolbarView as MaterialToolbar
                                val toolbarHolder = TaggedHolder(22, toolbar, toolbar)
                                missingId = R.id.viewProfileData
                                val viewProfileData = ViewBindings.findChildViewById<View>(getRoot, R.id.viewProfileData)
                                if (viewProfileData != null) {
                                    // The profile block's children are searched inside
                                    // viewProfileData itself, and their missing id is tracked
                                    // separately from missingId.
                                    var missingProfileId = R.id.ads_count
                                    val adsCount = ViewBindings.findChildViewById<MaterialTextView>(viewProfileData, R.id.ads_count)
                                    if (adsCount != null) {
                                        missingProfileId = R.id.pro_user
                                        val proUser = ViewBindings.findChildViewById<MaterialTextView>(viewProfileData, R.id.pro_user)
                                        if (proUser != null) {
                                            val profileLayout = viewProfileData as LinearLayout
                                            missingProfileId = R.id.profile_name
                                            val profileName = ViewBindings.findChildViewById<MaterialTextView>(viewProfileData, R.id.profile_name)
                                            if (profileName != null) {
                                                val profileBinding = FttvInfoBinding(profileLayout, adsCount, proUser, profileName, 18)
                                                return FragmentVendorListingBinding(getRoot as ConstraintLayout, adList, adListContainer, emptyView, errorView, saveSearchFab, toolbarHolder, profileBinding)
                                            }
                                        }
                                    }
                                    // This is reached only when a view inside the profile block is
                                    // missing.
                                    val resourceName = viewProfileData.resources.getResourceName(missingProfileId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any top-level lookup fails, and it reports the last id tried.
        val resourceName = getRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The listener is created once with the fragment and added to the results list in
     * onViewCreated.
     */
    val scrollListener = c0_2(6, this)

    /**
     * The presenter is cancelled before the superclass runs its own teardown.
     */
    override fun onDestroy() {
        presenter.cancel()
        super.onDestroy()
    }

    /**
     * This applies the same reset as the end of onViewCreated. The search parameters, query and
     * category code set there stay on the presenter. The items are cleared before loading, so old
     * rows do not mix with the new ones.
     */
    override fun onRefresh() {
        presenter.locationIds = "0,0,0"
        presenter.listItems.clear()
        presenter.loadListing()
    }

    /**
     * A screen view event goes through the presenter's analytics every time the fragment resumes,
     * not only on first display.
     */
    override fun onResume() {
        super.onResume()
        android.support.v4.media.session.a_2.l(
            presenter.analytics,
            ScreenViewEvent(
                "AFSU Listing"
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val toolbar = binding.loadingState.second
        val onMenuItemClickListener = SavedSearchMenuListener(this)
        with(toolbar) {
            inflateMenu(R.menu.actionbar_afsu)
            setOnMenuItemClickListener(onMenuItemClickListener)
            setNavigationIcon(R.drawable.baseline_arrow_back_24)
            setNavigationOnClickListener(BackPressClickListener(this@VendorListingFragment, 0))
        }
        toolbar.title = getString(R.string.vendor)
        binding.errorView.binding.actionButton.setOnClickListener(
            BackPressClickListener(this@VendorListingFragment, 1)
        )


        binding.refreshLayout.setupSwipeRefresh()
        binding.refreshLayout.setOnRefreshListener(this@VendorListingFragment)

        binding.resultsList.let {
            it.addOnScrollListener(scrollListener)
            it.adapter = adapter
        }
        // The callback is cast directly, so it must implement SaveSearchNavigationListener or this
        // line throws.
        binding.saveFab.saveSearchNavigationListener = IndexedCallback(16, this@VendorListingFragment) as SaveSearchNavigationListener

        val searchParameters: SearchParameters
        val intent = requireActivity().intent
        // Both ids come from the host activity's intent, not the fragment's arguments, and either
        // one may be absent.
        val accountListId: String? = intent.getStringExtra("ACCOUNT_LIST_ID")
        val categoryCode: String? = intent.getStringExtra("SHOP_LIST_ID")

        // Inside this block, unqualified names resolve to presenter members, and this.categoryCode
        // and this.view point at the presenter rather than the local value or the fragment.
        with(presenter) {
            searchQuery = accountListId
            this.categoryCode = categoryCode
            this.view = this@VendorListingFragment

            // The account id wins when both ids are present. For example, ACCOUNT_LIST_ID A1 with
            // SHOP_LIST_ID S1 gives {account_list_id=[Property(A1, "")]}. With neither id, the
            // parameters are empty.
            searchParameters = when {
                accountListId != null -> SearchParameters(mapOf("account_list_id" to listOf(Property(accountListId, ""))))
                categoryCode != null -> SearchParameters(mapOf("shop_list_ids" to listOf(Property(categoryCode, ""))))
                else -> SearchParameters()
            }
            this.searchParameters = searchParameters
            // The presenter, the save button and the adapter all receive the same parameters
            // object.
            binding.saveFab.setSearchParameters(searchParameters)
            adapter.searchParameters = searchParameters
            // Here the shop id wins and empty strings count as absent, so with both ids present
            // the search uses the account while the profile request uses the shop.
            val idType = when {
                !categoryCode.isNullOrEmpty() -> AddressType.SHOP to categoryCode
                !accountListId.isNullOrEmpty() -> AddressType.ACCOUNT to accountListId
                else -> null to null
            }
            if (idType.first == null || idType.second == null) {
                (this.view as VendorListingFragment?)?.setProgressVisible(false)
            } else {
                val vendorProfileRequest = GetProfileRequest(idType.first!!, idType.second!!)
                // The request subscribes on the io scheduler and delivers on the main thread. The
                // first handler takes the profile and the second takes the error. The subscription
                // is kept in the presenter's disposables.
                disposables.add(
                    fetcher
                        .single(vendorProfileRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(IndexedConsumer(4, ListingUpdateHandler(presenter,0)), IndexedConsumer(5, ListingUpdateHandler(presenter,1)))
                )
            }
            // The listing load does not wait for the profile request, because both run at the same
            // time.
            locationIds = "0,0,0"
            listItems.clear()
            loadListing()

        }
    }

    /**
     * The bottom spacing helpers are applied to the results list and to both placeholder views.
     */
    override fun setupViews() {
        binding.resultsList.applyBottomPadding()
        binding.errorView.applyBottomInset()
        binding.emptyView.applyBottomInset()
    }
}
