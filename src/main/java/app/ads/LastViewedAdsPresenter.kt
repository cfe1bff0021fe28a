package app.ads

import app.favourites.FavouriteAdsUseCase
import com.google.android.gms.internal.ads.kx_2
import consumers.FunctionConsumer
import io.GetFavouriteAdsByIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The home page's last-viewed-ads presenter (LastViewedAdsView builds it
 * under the name FullScreenGalleryPresenter and starts the load with vibrate()): the section shows
 * its shimmer while the ads of the stored ids load, and AdsResultHandler takes the list (kind 0) or
 * the failure (kind 1).
 */
class LastViewedAdsPresenter(
    @JvmField val getAdsByIds: GetFavouriteAdsByIds,
    @JvmField val favouriteAdsUseCase: FavouriteAdsUseCase,
) : kx_2(6, false) {
    fun vibrate() {
        (a as LastViewedAdsContract?)?.apply {
            setShimmerVisibility(true)
            setErrorVisibility(false)
            setListVisibility(false)
        }
        disposables.add(
            getAdsByIds.single(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(0, AdsResultHandler(this, 0)), FunctionConsumer(1, AdsResultHandler(this, 1)))
        )
    }
}

typealias FullScreenGalleryPresenter = LastViewedAdsPresenter
