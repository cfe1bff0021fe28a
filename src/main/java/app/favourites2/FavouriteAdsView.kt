/*
 * Shows a home-screen section of favourite ads. On construction it takes its presenter and adapter
 * from the Hilt view component, then inflates and binds the layout. It then wires up the recycler,
 * titles and click listeners, and finally attaches itself to the presenter and starts loading.
 * After that, the presenter drives what is shown through setAds and the visibility callbacks.
 * Tapping an ad opens its detail screen with homepage tracking extras. The active flag, changed
 * through setActive, decides whether ad taps and the see-all action do anything.
 */
package app.favourites2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ad.recommendations.AdClickListener
import ad.recommendations.AdRecommendationsAdapter
import ad.recommendations.AdRecommendationsSelection
import ads4.AdsPresenter
import ads4.FavouriteAdsViewContract
import addetail.AdDetailNavigator
import app.account4.AccountProvider
import app.di.WorkerComponent
import views.ViewFinder as Utils
import app.home.ToggleableItem
import app.network2.NetworkHolder
import app.ui.util.ViewUtils2
import home.HomeBinding
import ixdemex.IxdeMexDecoration
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.imageedit.ImageEditBinding
import dagger.hilt.internal.GeneratedComponentManager
import io.FetchFavouriteAds
import app.ads3.AdRecommendation
import tracking.TrackingParameters
import ui.binding.ShimmerLayoutBinding
import app.favourites.FavouriteAdsUseCase

class FavouriteAdsView(context: Context) : ConstraintLayout(context, null, 0), FavouriteAdsViewContract, ToggleableItem, AdClickListener, GeneratedComponentManager<Any> {
  /**
   * Created on the first call to generatedComponent and reused by later calls.
   */
  @JvmField var componentManager: ViewComponentManager? = null
  /**
   * Set true when injection runs, so the presenter and adapter are built at most once.
   */
  @JvmField var injected = false
  lateinit var presenter: AdsPresenter
  lateinit var adapter: AdRecommendationsAdapter

  @JvmField val binding: HomeBinding
  @JvmField var active = false

  init {
    // Injection is skipped in the layout editor preview.
    if (!isInEditMode && !injected) {
      injected = true
      val componentImpl = (generatedComponent() as FullScreenGalleryPresenter as WorkerComponent)
      val appComponent = componentImpl.appComponent
      val activityComponent = componentImpl.activityComponent

      presenter = AdsPresenter(
        accountProvider = appComponent.fieldConfigProvider.get() as AccountProvider,
        adRepository = FetchFavouriteAds(activityComponent.applicationComponent.createFavouriteAdsGateway()),
        tracker = FavouriteAdsUseCase()
      )

      adapter = AdRecommendationsAdapter(activityComponent.createPriceCalculator())
    }

    // Inflated with attachToRoot false and then added by hand, so the inflated root itself is what
    // gets bound below.
    val view = LayoutInflater.from(context).inflate(R.layout.view_home_favourite_ads, this, false)
    addView(view)

    // Binds the included layouts in order and reports the first one that is missing.
    binding = run {
      // missingId moves forward before each lookup so the exception names the first view that was
      // not found. For example, if the error layout is absent, the message names
      // favourite_ads_error.
      var missingId = R.id.favourite_ads
      val favourite_ads = Utils.findDescendantView<View>(view, R.id.favourite_ads)
      if (favourite_ads != null) {
        val list = ImageEditBinding.bind(favourite_ads)
        missingId = R.id.favourite_ads_barrier
        // The barrier is only checked for presence and is not kept in the binding.
        if (Utils.findDescendantView(view, R.id.favourite_ads_barrier) as Barrier? != null) {
          missingId = R.id.favourite_ads_error
          val favourite_ads_error = Utils.findDescendantView<View>(view, R.id.favourite_ads_error)
          if (favourite_ads_error != null) {
            val bind = NetworkHolder.bind(favourite_ads_error)
            missingId = R.id.favourite_ads_shimmer
            val favourite_ads_shimmer = Utils.findDescendantView<View>(view, R.id.favourite_ads_shimmer)
            if (favourite_ads_shimmer != null) {
              val shimmer = ShimmerLayoutBinding.bind(favourite_ads_shimmer)
              return@run HomeBinding(view as ConstraintLayout, list, bind, shimmer, 15)
            }
          }
        }
      }
      // Reached only when one of the lookups above returned null.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    // The view starts active, so taps work before setActive is ever called.
    active = true
    val list = binding.list as ImageEditBinding
    val error = binding.error as NetworkHolder
    val shimmer = binding.shimmer as ShimmerLayoutBinding
    (list.recycler as RecyclerView).apply {
      adapter = this@FavouriteAdsView.adapter
      // Converts 8 dp to pixels for the spacing between recycler items.
      val space = ViewUtils2.dpToPx(8).toInt()
      addItemDecoration(IxdeMexDecoration(space))
    }
    // The shimmer, the list header and the error state all get the same title, so the heading
    // stays the same whichever one is showing.
    shimmer.title.text = context.getText(R.string.favourites_title)
    (list.title as MaterialTextView).text = context.getText(R.string.favourites_title)
    (error.third as MaterialTextView).text = context.getText(R.string.favourites_title)

    (list.actionView as MaterialTextView).setOnClickListener(FavouriteAdsClickListener(this, 0))
    (error.second as MaterialTextView).setOnClickListener(FavouriteAdsClickListener(this, 1))

    // Both back-references are set before loadAds, so whatever the presenter reports reaches this
    // view.
    adapter.root = this
    presenter.view = this
    presenter.loadAds()
  }

  /**
   * Ignored while inactive. The context comes from the presenter's current view, so nothing opens
   * if the presenter has been detached from it.
   */
  override fun onAdClick(selection: AdRecommendationsSelection) {
    if (active) {
      val listId = selection.listId
      val trackingParameters = TrackingParameters(source = "homepage", sourceDetail = "favourite_ads")
      (presenter.view as FavouriteAdsViewContract?)?.let {
        val adView = it as FavouriteAdsView
        val intent = AdDetailNavigator.newIntent(adView.context, listId)
        intent.putExtra("tracking_parameters", trackingParameters)
        adView.context.startActivity(intent)
      }
    }
  }

  override fun setActive(active: Boolean) {
    this.active = active
  }

  /**
   * Hands teardown to the presenter.
   */
  override fun clear() {
    presenter.clear()
  }

  /**
   * Builds the component manager on the first call and reuses it afterwards. The init block
   * depends on this for injection.
   */
  override fun generatedComponent(): Any {
    if (componentManager == null) {
      componentManager = ViewComponentManager(this, false)
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * The adapter renders the submitted items in the recycler.
   */
  override fun setAds(ads: List<AdRecommendation>) {
    adapter.submitItems(ads)
  }

  /**
   * Each visibility setter switches one included layout between visible and gone, so the presenter
   * can show the shimmer, list and error independently.
   */
  override fun setErrorVisibility(visible: Boolean) {
    ViewUtils2.setVisibleOrGone((binding.error as NetworkHolder).getRoot() as ConstraintLayout, visible)
  }

  override fun setListVisibility(visible: Boolean) {
    ViewUtils2.setVisibleOrGone((binding.list as ImageEditBinding).root as ConstraintLayout, visible)
  }

  /**
   * Hides or shows the whole section rather than a single part.
   */
  override fun setRootVisibility(visible: Boolean) {
    ViewUtils2.setVisibleOrGone(this, visible)
  }

  override fun setShimmerVisibility(visible: Boolean) {
    ViewUtils2.setVisibleOrGone((binding.shimmer as ShimmerLayoutBinding).root, visible)
  }
}
