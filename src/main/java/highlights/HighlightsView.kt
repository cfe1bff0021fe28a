/*
 * A self-injecting layout that shows one block of shop highlights, with ShopsPresenter doing the
 * loading and HighlightsAdapter showing the results. Construction injects dependencies, inflates
 * the layout and wires the list and its click listeners. It then hands itself to the presenter and
 * starts loading. The presenter drives the shimmer, error, list and root visibility and the shop
 * list through the HighlightsContract methods. The ready flag, toggled by setActive, gates the
 * info and store-link clicks. Visible rows are reported as promotion views after layout and
 * whenever scrolling stops.
 */
package highlights

import android.content.Context
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import analytics.events2.PromotionTrackingValues
import analytics.events2.ViewPromotion
import app.dispatch3.FttvInfoBinding
import ixdemex.IxdeMexDecoration
import dagger.hilt.internal.GeneratedComponentManager
import app.home.ToggleableItem
import javax.inject.Inject
import app.shop2.Shop
import app.ui.shops.HighlightsContract
import app.ui.shops.ShopsPresenter
import app.shops2.ShopType
import app.ui.util.ViewUtils2
import app.ui.util.setVisibleOrGone
import app.ui.util.showView
import app.ui.util.dpToPx as toPx
import dagger.hilt.android.internal.managers.ViewComponentManager

class HighlightsView(
    @StringRes title: Int,
    shopType: ShopType,
    context: Context
) : ConstraintLayout(
    context,
    null,
    0
), HighlightsContract, ToggleableItem, HighlightsListener, GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    /**
     * Guards against running injection twice for the same instance.
     */
    private var injected = false

    private val binding: FttvInfoBinding

    @Inject
    lateinit var presenter: ShopsPresenter

    @Inject
    lateinit var adapter: HighlightsAdapter

    @Inject
    lateinit var activityContext: Context

    var ready = false

    init {
        // Injection must run first because presenter, adapter and activityContext are lateinit and
        // used below; it is skipped in layout edit mode.
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as HighlightsViewInjector).injectHighlightsView(this)
        }
        // The layout is inflated with attachToRoot false and added explicitly, so the binding
        // attaches to the inflated root rather than to this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_highlights, this, false)
        addView(rootView)
        binding = FttvInfoBinding.bind(rootView)

        ready = true
        binding.highlightsView.title.text = context.getString(title)
        binding.highligtsShimmer.shimmer.text = context.getString(title)
        binding.highligtsError.title.text = context.getString(title)
        binding.highlightsView.count.showView()
        binding.highlightsView.image.showView()

        // Set before the list gets its adapter, so every holder the list creates receives this
        // view.
        adapter.highlightsView = this
        with(binding.highlightsView.list) {
            adapter = this@HighlightsView.adapter
            addItemDecoration(IxdeMexDecoration(8.toPx().toInt()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Reports once the scroll settles to idle, not while the list is being
                        // dragged or is still settling.
                        reportVisibleItems(this@HighlightsView)
                    }
                }
            })
            // Covers the first layout, when rows are already visible without any scrolling.
            doOnLayout { reportVisibleItems(this@HighlightsView) }
        }

        binding.highligtsError.retry.setOnClickListener(HighlightsClickListener(this, RETRY))
        binding.highlightsView.image.setOnClickListener(HighlightsClickListener(this, INFO))
        // The count opens the shops list through STORE_LINK, which HighlightsClickListener handles
        // in its default branch.
        binding.highlightsView.count.setOnClickListener(HighlightsClickListener(this, STORE_LINK))

        // Shop type and title must be set before loadShops, and the view must be set before it
        // too, so the results can reach this view.
        presenter.shopType = shopType
        presenter.title = context.getString(title)
        presenter.view = this
        presenter.loadShops()
    }

    /**
     * While inactive, the view ignores info and store-link clicks.
     */
    override fun setActive(active: Boolean) {
        ready = active
    }

    override fun clear() {
        presenter.clear()
    }

    /**
     * Creates the Hilt view component manager lazily on the first call and reuses it afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun setErrorVisibility(show: Boolean) {
        binding.highligtsError.root.setVisibleOrGone(show)
    }

    override fun setListVisibility(show: Boolean) {
        binding.highlightsView.root.setVisibleOrGone(show)
    }

    override fun setRootVisibility(show: Boolean) {
        setVisibleOrGone(show)
    }

    override fun setShimmerVisibility(show: Boolean) {
        binding.highligtsShimmer.root.setVisibleOrGone(show)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    override fun setShops(shops: List<Shop>) {
        adapter.items.clear()
        adapter.items.addAll(shops)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends a ViewPromotion for each adapter position from the first visible one to the last
     * visible one, inclusive.
     */
    private fun reportVisibleItems(view: HighlightsView) {
        (view.binding.highlightsView.list.layoutManager as? LinearLayoutManager)?.run {
            var i = findFirstVisibleItemPosition()
            val li = findLastVisibleItemPosition()
            // Nothing is reported when no row is visible or the range is inverted.
            if (i == RecyclerView.NO_POSITION || li == RecyclerView.NO_POSITION || i > li)
                return
            // The loop condition compares before it increments, so with first 2 and last 4 it
            // reports positions 2, 3 and 4 and then stops; getOrNull skips any position past the
            // end of items.
            do {
                view.adapter.items.getOrNull(i)?.run {
                    view.presenter.run {
                        // The promotion name resolves to the presenter's title because the
                        // presenter is the innermost receiver; the creative name is the sanitized
                        // image value, or empty when the image is null.
                        a_2.l(
                            tracker,
                            ViewPromotion(
                                PromotionTrackingValues(
                                    promotionName = title,
                                    creativeName = ViewUtils2.sanitizeUnderscores(image ?: ""),
                                    creativeId = null,
                                    creativeSlot = name
                                )
                            )
                        )
                    }
                }
            } while (i++ != li)
        }
    }

    /**
     * These codes are shared with HighlightsClickListener, which treats any code other than RETRY
     * and INFO as a store link.
     */
    companion object {
        private const val RETRY = 0
        private const val INFO = 1
        private const val STORE_LINK = 2
    }
}
