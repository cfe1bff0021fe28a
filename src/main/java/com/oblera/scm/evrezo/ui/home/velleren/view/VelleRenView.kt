/*
 * Shows a list of suggested ads on the home screen, with separate error, shimmer and list sections
 * that the AdsPresenter switches through the AdsScreen callbacks. The view injects itself through
 * Hilt, builds the presenter and a recommendations adapter, and registers itself with both. The
 * presenter's adList of SuggestedAd values ties the parts together. setAds turns SuggestedAd
 * values into AdRecommendation rows for the adapter. onAdClick maps a clicked row back into adList
 * to open the ad detail screen. markVisibleAdsSeen reports each newly visible ad once, tracking
 * them through pendingIds.
 */
package com.oblera.scm.evrezo.ui.home.velleren.view

import app.ads.list.AdsPresenter
import app.ads.list.AdsScreen
import app.ads3.AdCategory
import app.ads3.AdRecommendation
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c0_2
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import addetail.AdDetailNavigator as AdDetailActivity
import app.network2.NetworkHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ixdemex.IxdeMexDecoration
import app.di.WorkerComponent as ViewComponentImpl
import listing.model.Image
import app.imageedit.ImageEditBinding
import listeners.SuggestedAdsLayoutListener
import app.parsing.OrderStateParser
import ad.recommendations.AdClickListener
import ad.recommendations.AdRecommendationsAdapter
import ad.recommendations.AdRecommendationsSelection
import velleren.SuggestedAd
import app.suggest.VelleRenAction
import app.home.suggested.VelleRenClickListener
import suggestedadsview.VelleRenComponent
import app.ui.util.ViewUtils2.dpToPx
import app.ui.util.ViewUtils2.hideView
import app.ui.util.sanitizeUnderscores
import app.ui.util.setVisibleOrGone
import app.ui.util.ViewUtils2.showView
import ui.binding.SearchBarBinding
import ui.binding.ShimmerLayoutBinding

open class VelleRenView : ConstraintLayout, AdsScreen, AdClickListener, GeneratedComponentManager<Any> {

    /**
     * Gates onAdClick; it is set to true during construction and changed only by
     * setItemsClickable.
     */
    var itemClickEnabled: Boolean = false

    private var injected = false

    lateinit var presenter: AdsPresenter

    lateinit var adapter: AdRecommendationsAdapter

    val binding: SearchBarBinding

    lateinit var activityContext: Context

    private var componentManager: ViewComponentManager? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defaultValue)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defaultValue
    ) {
        if (!isInEditMode && !injected) {
            injected = true
            val entryPoint = generatedComponent() as VelleRenComponent as ViewComponentImpl
            val activityComponent = entryPoint.activityComponent
            presenter = AdsPresenter(
                VelleRenAction(entryPoint.appComponent.createVelleRenGateway()),
                OrderStateParser(21)
            )
            adapter = AdRecommendationsAdapter(activityComponent.createPriceCalculator())
            activityContext = activityComponent.activity
        }
        itemClickEnabled = true
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_suggested_ads, this, false)
        addView(view)

        val errorView = ViewBindings.findChildViewById<View>(view, R.id.suggested_ads_error)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.suggested_ads_error)
            )
        // Each included section is found by id and bound on its own; if any is missing,
        // construction stops with a NullPointerException naming the resource.
        val errorBinding = NetworkHolder.bind(errorView)
        val shimmerView = ViewBindings.findChildViewById<View>(view, R.id.suggested_ads_shimmer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.suggested_ads_shimmer)
            )
        val shimmerBinding = ShimmerLayoutBinding.bind(shimmerView)
        val listView = ViewBindings.findChildViewById<View>(view, R.id.suggested_ads_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.suggested_ads_view)
            )
        val listBinding = ImageEditBinding.bind(listView)
        // The visibility setters below show which property holds which section: searchBar holds
        // the error section, categoryScrollView the shimmer and content the list.
        binding = SearchBarBinding(view as ConstraintLayout, errorBinding, shimmerBinding, listBinding)

        // Going through setTitle puts the same default title into all three sections.
        setTitle(context.getString(R.string.home_suggested_ad_title))
        hideView(binding.content.emptyMessage)
        showView(binding.content.placeholder)
        (binding.content.recyclerView as RecyclerView).adapter = adapter
        (binding.content.recyclerView as RecyclerView).addItemDecoration(
            IxdeMexDecoration(
                dpToPx(8).toInt()
            )
        )
        (binding.searchBar.second as View).setOnClickListener(
            VelleRenClickListener(this, 0)
        )
        // Index 0 is wired to the error section's button and index 1 to the placeholder, both
        // using the same listener class.
        binding.content.placeholder.setOnClickListener(
            VelleRenClickListener(this, 1)
        )
        // Registers this view with both the adapter and the presenter; onAttachedToWindow sets
        // presenter.view again after every detach.
        adapter.root = this
        presenter.view = this
    }

    /**
     * Does nothing while itemClickEnabled is false. Otherwise it passes the ad's details to the
     * listener and starts the ad detail activity for selection.listId.
     */
    final override fun onAdClick(selection: AdRecommendationsSelection) {
        if (itemClickEnabled) {
            val id = selection.listId
            val position = selection.position
            // The selection's position is the row's rank, one ahead of adList, so position 1 maps
            // to adList[0].
            val suggestedAd = presenter.adList[position - SUGGEST_AD_POSITION_OFFSET] as SuggestedAd
            // The image URL is sanitised before it is passed on, and a null imageUrl is passed as
            // null; without a listener this call is skipped.
            presenter.listener?.showAdDetail(suggestedAd.title, suggestedAd.priceValue, suggestedAd.imageUrl?.sanitizeUnderscores())
            // If the listener supplies tracking data, it goes to the detail screen as the
            // tracking_parameters extra. Navigation goes through presenter.view, so nothing starts
            // while that view is null.
            val tracking = presenter.listener?.presenter
            (presenter.view as VelleRenView?)?.let { view ->
                view.context.startActivity(
                    AdDetailActivity.createIntent(view.context, id).run {
                        if (tracking != null) {
                            putExtra("tracking_parameters", tracking)
                        }
                        this
                    }
                )
            }
        }
    }

    fun setItemsClickable(clickable: Boolean) {
        itemClickEnabled = clickable
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the view again on every attach, pairing with presenter.detach in
        // onDetachedFromWindow.
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * Reports the current adList to the listener, together with each entry converted by the
     * presenter's tracker, and then sets up seen-tracking for the list.
     */
    fun setVelleRen(id: Int?, categoryName: String?) {
        val presenter = this.presenter
        presenter.listener?.let { listener ->
            listener.showFavourites(
                presenter.adList,
                ArrayList(presenter.adList.map { presenter.tracker.toAdItem(it) })
            )
        }
        with(binding.content.recyclerView as RecyclerView) {
            addOnScrollListener(c0_2(3, this@VelleRenView))
            // If the recycler is already laid out with no layout pending, the visible rows are
            // known and are reported now; otherwise reporting waits for a layout change.
            if (isLaidOut && !isLayoutRequested) {
                markVisibleAdsSeen(this@VelleRenView)
            } else {
                addOnLayoutChangeListener(SuggestedAdsLayoutListener(1, this@VelleRenView))
            }
        }
    }

    /**
     * Every element must be a SuggestedAd, since the cast throws otherwise. Each row gets the same
     * fixed AdCategory with id 0, and images holds at most one entry, built from imageUrl.
     */
    override fun setAds(ads: List<*>) {
        adapter.submitItems(ads.map { ad ->
            ad as SuggestedAd
            // priceValue keeps only the digits of priceText, so "1.250 €" becomes 1250. A null
            // priceText, one with no digits, or one too long for an Int gives 0.
            AdRecommendation(
                listId = ad.listId,
                title = ad.title,
                priceValue = ad.priceText?.filter { it.isDigit() }?.toIntOrNull() ?: 0,
                priceText = ad.priceText,
                category = AdCategory(0L, "", false),
                images = ad.imageUrl?.let { listOf(Image(it, "", emptyList())) } ?: emptyList()
            )
        })
    }

    /**
     * Each of the four visibility setters toggles one region: the error section here, then the
     * list, the whole view and the shimmer.
     */
    override fun setErrorVisibility(isVisible: Boolean) {
        setVisibleOrGone(binding.searchBar.getRoot(), isVisible)
    }

    override fun setListVisibility(isVisible: Boolean) {
        setVisibleOrGone(binding.content.root, isVisible)
    }

    override fun setRootVisibility(isVisible: Boolean) {
        setVisibleOrGone(this, isVisible)
    }

    override fun setShimmerVisibility(isVisible: Boolean) {
        setVisibleOrGone(binding.categoryScrollView.root, isVisible)
    }

    /**
     * Writes the same text into the list, shimmer and error titles, so whichever section is
     * showing carries it.
     */
    override fun setTitle(title: String) {
        (binding.content.title as MaterialTextView).text = title
        binding.categoryScrollView.title.text = title
        (binding.searchBar.third as MaterialTextView).text = title
    }

    /**
     * Creates the ViewComponentManager lazily on the first call, including the call made from the
     * constructor, and reuses it afterwards.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    companion object {

        private const val defaultValue = 0

        /**
         * Difference between a selection's position and its index in presenter.adList.
         */
        private const val SUGGEST_AD_POSITION_OFFSET: Int = 1

        // Reports every visible ad to the listener once, the first time it is seen.
        @JvmStatic
        fun markVisibleAdsSeen(view: VelleRenView) {
            // Visible positions are read only through a LinearLayoutManager; with any other layout
            // manager the call returns without reporting.
            val manager = (view.binding.content.recyclerView as RecyclerView).layoutManager as? LinearLayoutManager ?: return
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // A value of -1 means there is no visible item, for example when the list is empty.
            if (first == -1 || last == -1 || first > last) {
                return
            }
            for (position in first..last) {
                // Positions beyond adapter.items are skipped, and so are rows without a listId.
                val item = view.adapter.items.getOrNull(position) ?: continue
                val adId = item.listId ?: continue
                val presenter = view.presenter
                // pendingIds remembers the ids already reported. With rows 2 to 4 visible and row
                // 2 reported earlier, only rows 3 and 4 are sent.
                if (!presenter.pendingIds.contains(adId)) {
                    presenter.pendingIds.add(adId)
                    // The matching SuggestedAd is found in adList by listId. first throws if no
                    // entry has that id, so adapter items must come from adList.
                    presenter.listener?.showHeader(presenter.adList.first { (it as SuggestedAd).listId == adId } as SuggestedAd)
                }
            }
        }
    }
}
