/*
 * Loads a logged-in user's favourite ads and moves the view through its loading states. For a
 * logged-out user loadAds only hides the root and sends no request. For a logged-in user it shows
 * the root and shimmer and hides the list and error. It then fetches the ads on the io scheduler
 * and delivers them on the main thread. The first subscribe callback gets the result and goes to
 * AdsResultHandler kind 0; the second gets the failure and goes to kind 1.
 */
package ads4

import ads2.FetchFavouriteAdsRequest as FavouriteAdsRequest
import app.account4.AccountProvider
import app.favourites2.FavouriteAdsView
import app.main.privacy.MultiCallbackAdapter
import com.google.android.gms.internal.ads.kx_2
import app.favourites.FavouriteAdsUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.FetchFavouriteAds

class AdsPresenter(
    val accountProvider: AccountProvider,
    val adRepository: FetchFavouriteAds,
    val tracker: FavouriteAdsUseCase
) : kx_2(6, false) {

    fun loadAds() {
        // Only a logged-in user starts a request; otherwise control falls through to hiding the
        // root.
        if (accountProvider.isLoggedIn()) {
            ((a as FavouriteAdsViewContract?) as FavouriteAdsView?)?.apply {
                // The shimmer stays on until AdsResultHandler turns it off, which both outcomes
                // do.
                setRootVisibility(true)
                setListVisibility(false)
                setErrorVisibility(false)
                setShimmerVisibility(true)
            }

            (b as CompositeDisposable).add(
                adRepository.single(FavouriteAdsRequest(10))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        MultiCallbackAdapter(27, AdsResultHandler(this, 0)),
                        MultiCallbackAdapter(28, AdsResultHandler(this, 1))
                    )
            )
            // Returning here keeps the logged-out line below from hiding the root that was just
            // shown.
            return
        }
        ((a as FavouriteAdsViewContract?) as FavouriteAdsView?)?.setRootVisibility(false)
    }

}
