/*
 * Handles taps in the favourite ads section. Depending on the action code, it either opens the
 * favourites drawer screen or asks the presenter to reload the ads.
 */
package app.favourites2

import android.view.View
import com.oblera.iberica.evrezo.R
import navigation.DrawerNavigator

// Action 0 opens the favourite ads screen, any other action reloads the ads.
class FavouriteAdsClickListener(@JvmField val view: FavouriteAdsView, @JvmField val action: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        // Nothing happens while the view is inactive. The context comes from the presenter's
        // current view, so no screen opens if the presenter has no view.
        if (this.view.active) {
          (this.view.presenter.view as FavouriteAdsView?)?.let {
            it.context.startActivity(
              DrawerNavigator.newIntent(
                it.context,
                R.id.drawer_favourite_ads
              )
            )
          }
        }
      }
      else -> this.view.presenter.loadAds()
    }
  }
}
