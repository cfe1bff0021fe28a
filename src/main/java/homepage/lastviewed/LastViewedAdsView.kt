/*
 * Shows the home page row of recently viewed ads and switches between a loading shimmer, an error
 * block and the ad list as the AdListView methods are called. The init block builds the adapter
 * and presenter from the Hilt view component and inflates the layout. It then sets the titles, a
 * click handler on the error block and the list adapter, gives itself to the presenter and calls
 * presenter.vibrate(). An ad click opens the ad detail screen with home page tracking extras
 * unless setActive(false) has turned clicks off. clear detaches the presenter.
 */
package homepage.lastviewed

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdListView
import app.ads.FullScreenGalleryPresenter
import app.ads3.AdRecommendation
import app.clicks.OnClickDispatcher
import app.di.WorkerComponent as ViewComponentImpl
import app.home.ToggleableItem
import app.ui.util.ViewUtils2
import ad.recommendations.AdClickListener
import ad.recommendations.AdRecommendationsAdapter
import ad.recommendations.AdRecommendationsSelection
import sync.FullScreenGalleryPresenter as AdsRepository
import app.dispatch5.PreferencesManager
import app.imageedit.ImageEditBinding
import ixdemex.IxdeMexDecoration
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import app.network2.NetworkHolder as ErrorViewBinding
import app.favourites.FavouriteAdsUseCase
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.GetFavouriteAdsByIds
import addetail.AdDetailNavigator
import tracking.TrackingParameters
import ui.binding.ShimmerLayoutBinding
import views.ViewFinder

class LastViewedAdsView(context: Context) :
    ConstraintLayout(context, null, 0),
    AdListView,
    ToggleableItem,
    AdClickListener,
    GeneratedComponentManager<Any> {

    var componentManager: ViewComponentManager? = null
    /**
     * Guards against injecting twice and is set before the component lookup.
     */
    var injected = false

    lateinit var presenter: FullScreenGalleryPresenter

    lateinit var adapter: AdRecommendationsAdapter

    lateinit var binding: y_2
    var clickEnabled = false

    init {
        // Field injection through the generated view component
        if (!isInEditMode && !injected) {
            injected = true
            // The adapter takes its dependency from the activity component, and the presenter's
            // collaborators come from the app component.
            val component = generatedComponent() as LastViewedAdsViewInjector as ViewComponentImpl
            adapter = AdRecommendationsAdapter(component.activityComponent.adapterDependency())
            val singletonComponent = component.appComponent
            presenter = FullScreenGalleryPresenter(
                GetFavouriteAdsByIds(
                    AdsRepository(singletonComponent.preferencesManagerProvider.get() as PreferencesManager),
                    singletonComponent.createAdGateway(),
                ),
                FavouriteAdsUseCase(),
            )
        }
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a child of this view.
        val v = LayoutInflater.from(context).inflate(R.layout.view_last_viewed_ads, this, false)
        addView(v)
        // Each of the three required child views is looked up by id, and a missing one throws with
        // its resource name before any binding is built.
        val errorView = ViewFinder.findChildViewById<android.view.View>(v, R.id.last_viewed_ads_error)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.last_viewed_ads_error)
            )
        val errorBinding = ErrorViewBinding.bind(errorView)
        val shimmerView = ViewFinder.findChildViewById<android.view.View>(v, R.id.last_viewed_ads_shimmer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.last_viewed_ads_shimmer)
            )
        val shimmerLayout = ShimmerLayoutBinding.bind(shimmerView)
        val view = ViewFinder.findChildViewById<android.view.View>(v, R.id.last_viewed_ads_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.last_viewed_ads_view)
            )
        val listBinding = ImageEditBinding.bind(view)
        val recyclerView = listBinding.recyclerView as RecyclerView
        // The combined binding keeps the three sub-bindings so the visibility setters can reach
        // them later through c, d and e.
        binding = y_2(v as ConstraintLayout, errorBinding, shimmerLayout, listBinding, 18)
        // Clicks start enabled until setActive turns them off.
        clickEnabled = true
        (listBinding.titleTextView as MaterialTextView).setText(context.getString(R.string.home_last_viewed_ad_title))
        // The list, the shimmer placeholder and the error block all get the same title, so the
        // header reads alike in every state.
        shimmerLayout.titleRectangle.setText(context.getString(R.string.home_last_viewed_ad_title))
        (errorBinding.third as MaterialTextView).setText(context.getString(R.string.home_last_viewed_ad_title))
        ViewUtils2.hideView(listBinding.editEntryRow as MaterialTextView)
        recyclerView.setAdapter(adapter)
        // The gap between items is 8 dp converted to pixels and truncated to an int.
        recyclerView.addItemDecoration(IxdeMexDecoration(ViewUtils2.dpToPx(8).toInt()))
        adapter.root = this
        (errorBinding.second as MaterialTextView).setOnClickListener(OnClickDispatcher(15, this))
        // onAdClick later reads this view back from presenter.a, so it must be set here.
        presenter.a = this
        presenter.vibrate()
    }

    override fun setAds(ads: List<AdRecommendation>) {
        adapter.submitItems(ads)
    }

    override fun setErrorVisibility(show: Boolean) {
        ViewUtils2.setVisibleOrGone((binding.c as ErrorViewBinding).first as ConstraintLayout, show)
    }

    override fun setListVisibility(show: Boolean) {
        ViewUtils2.setVisibleOrGone((binding.e as ImageEditBinding).root as ConstraintLayout, show)
    }

    override fun setShimmerVisibility(show: Boolean) {
        ViewUtils2.setVisibleOrGone((binding.d as ShimmerLayoutBinding).root, show)
    }

    override fun onAdClick(adRecommendationsSelection: AdRecommendationsSelection) {
        // Clicks are ignored while setActive(false) is in effect.
        if (clickEnabled) {
            val presenter = this.presenter
            val adId = adRecommendationsSelection.listId
            val trackingParameters = TrackingParameters(
                source = "homepage",
                sourceDetail = "last_viewed_ads"
            )
            // The context for navigation comes from the view held by the presenter, and when that
            // is null the click is dropped.
            val adListView = presenter.a as AdListView?
            if (adListView != null) {
                val view = adListView as LastViewedAdsView
                val context = view.context
                val context1 = view.context
                val intent = AdDetailNavigator.createIntent(context1, adId)
                // The detail screen receives these under the key tracking_parameters, marking the
                // ad as opened from the home page's last-viewed row.
                intent.putExtra("tracking_parameters", trackingParameters)
                context.startActivity(intent)
            }
        }
    }

    override fun setActive(enabled: Boolean) {
        clickEnabled = enabled
    }

    override fun clear() {
        // Unlike setActive, which only gates clicks, this detaches the presenter from the view.
        presenter.detachView()
    }

    override fun generatedComponent(): Any {
        // The manager is created on the first call and kept for later calls.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }
}
