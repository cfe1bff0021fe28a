package callbacks

import ad.detail.view.AdDetailView
import ads2.SetLastViewedAdRequest
import adview.AdDetailPresenter
import app.ads3.Ad
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The ad page's callback for a loaded ad (R8 merged it; kind 8 is the one the tree builds, the first
 * commit lacks the class): the ad becomes the presenter's adInfo and is remembered among the last
 * viewed ads, the loading state comes down, and [next] (AdDetailCallback kind 12) gets its category,
 * on which the ad is shown or its order info loaded.
 */
class AdLoadedCallback(
    @JvmField val kind: Int,
    @JvmField val presenter: AdDetailPresenter,
    @JvmField val next: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val ad = value as Ad
        presenter.adInfo = ad
        presenter.disposables.add(
            presenter.addLastViewedAd.single(SetLastViewedAdRequest(presenter.adId)).subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
        (presenter.a as AdDetailView? as AdDetailActivity?)?.let {
            it.setProgressVisibility(false)
            it.setActionsEnabled(true)
        }
        return next(ad.category)
    }
}
