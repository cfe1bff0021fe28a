/*
 * Builds a vertical banner row that shows a shimmer placeholder and starts a multi-size ad request
 * into its container as soon as it is constructed. The constructor injects the ad-unit provider,
 * inflates the layout, finds the two required children and starts the load. clear() later destroys
 * the loaded ad and empties the container, and setActive is ignored. Hilt injection goes through a
 * lazily created view component manager.
 */
package app.ads.banner

import ads.ui.AdBannerBinder
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ads4.BaseAdProvider as AdUnitDataProvider
import app.di.AdSizes
import app.di.WorkerComponent
import app.home.ToggleableItem
import app.ui.util.ViewUtils2
import app.network2.NetworkHolder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.admanager.ui.AdManagerAdContainerView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import views.ViewFinder

class BigBannerAdView : LinearLayout, ToggleableItem, GeneratedComponentManager<Any> {
    private lateinit var binding: NetworkHolder

    constructor(context: Context) : super(context, null, 0) {
        // Runs first because the ad-unit provider it assigns is read further down in this
        // constructor.
        injectWithDagger()

        LayoutInflater.from(context).inflate(R.layout.big_banner_with_shimmer, this)
        val adManagerAdView: AdManagerAdContainerView =
            ViewFinder.findChildViewById<AdManagerAdContainerView>(
                this,
                R.id.ad_manager_ad_container,
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ad_manager_ad_container),
            )
        val shimmerContainer: LinearLayout =
            ViewFinder.findChildViewById<LinearLayout>(
                this,
                R.id.bannerShimmerContainer,
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.bannerShimmerContainer),
            )
        // Keeps this view, the ad container and the shimmer, so clear() can later reach the
        // container through the second slot.
        binding = NetworkHolder(this, adManagerAdView, shimmerContainer, 4)

        orientation = VERTICAL

        val metrics = context.resources.displayMetrics
        // Spans the full screen width in pixels, and the height comes from the big-ad dimension
        // truncated to whole pixels.
        layoutParams =
            LayoutParams(
                metrics.widthPixels,
                context.resources.getDimension(R.dimen.ad_manager_ad_big_height).toInt(),
            )

        // Starts with the shimmer shown and the ad container gone, before any request is made.
        ViewUtils2.setVisibleOrGone(shimmerContainer, true)
        ViewUtils2.setVisibleOrGone(adManagerAdView, false)
        val adUnitId = adUnitDataProvider.getAdUnitId(context)
        adManagerAdView.loadAd(
            context,
            adUnitId,
            listOf(
                AdSizes.SMALLEST_SIZE,
                AdSizes.MEDIUM_RECTANGLE,
                AdSizes.LARGE_RECTANGLE,
            ),
        )
        adManagerAdView.setAdListener(AdBannerBinder(2, this))
        val adRequest = adUnitDataProvider.buildBundle(this.context, Unit, false)
        // The container's own adView is read only after its loadAd call above, and if it is still
        // null, construction fails with IllegalStateException.
        val adView = adManagerAdView.adView
            ?: throw IllegalStateException(
                "AdManagerAdView is not yet initialised: init() function must be called prior to calling loadAd()!",
            )
        adView.loadAd(adRequest)
    }

    override fun setActive(enabled: Boolean) {
        // do nothing
    }

    /**
     * Destroys the loaded ad if there is one, drops the reference and removes all children from
     * the container, so a second call skips the destroy step.
     */
    override fun clear() {
        val adManagerAdView: AdManagerAdContainerView = binding.second as AdManagerAdContainerView
        val adView = adManagerAdView.adView
        if (adView != null) {
            adView.destroy()
        }
        adManagerAdView.adView = null
        (adManagerAdView.binding.container as FrameLayout).removeAllViews()
    }

    private var componentManager: ViewComponentManager? = null

    /**
     * Creates the component manager on the first call and reuses it afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    private var injected = false

    lateinit var adUnitDataProvider: AdUnitDataProvider

    private fun injectWithDagger() {
        // Skipped in layout-editor preview and after the first call, so the provider is assigned
        // at most once.
        if (!isInEditMode &&
            (!injected)
        ) {
            injected = true
            val component = generatedComponent() as WorkerComponent
            adUnitDataProvider = component.appComponent.homeAdProvider.get() as AdUnitDataProvider
        }
    }
}
