/*
 * Routes clicks on the extra services screen through a single listener, where key selects the
 * action: close, retry the basket fetch, or toggle the gallery, urgent, bump or multi-bump
 * feature. Each branch goes through the activity's presenter. Gallery and bump are purchased or
 * removed according to their checkbox state, and then reloadState is called. Urgent and multi-bump
 * open a selector screen for a result when checked. Several branches do nothing when the
 * presenter's resultHandler is null.
 */
package extraservices

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import app.ads3.FeatureType
import app.basket.GetBasketRequest
import basket2.BasketSource
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import com.oblera.scm.evrezo.ui.extraservices.view.MultiBumpSelectorActivity
import com.oblera.scm.evrezo.ui.extraservices.view.RibbonHighlightSelectorActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class ExtraServicesClickListener(
    private val activity: ExtraServicesActivity,
    private val key: Int
) : OnClickListener {
    override fun onClick(view: View?) {
        when (key) {
            0 -> { // closeAction
                activity.getPresenter().resultHandler?.finish()
            }

            1 -> { // retryAction
                val presenter = activity.getPresenter()
                val schedulers = presenter.schedulers
                val view = presenter.resultHandler
                if (view != null) {
                    // Fetches the basket again from the local source on the presenter's io
                    // scheduler and calls showData on the main thread; if the fetch fails, the
                    // empty error handler does nothing.
                    presenter.disposables.add(presenter.fetchFeatures(GetBasketRequest(BasketSource.LOCAL))
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { view.showData() },
                            { }
                        )
                    )
                }
            }

            2 -> { // clickGallery
                val presenter = activity.getPresenter()

                    // The checkbox state at click time decides between purchase and removal.
                    if (activity.getBinding3().galleryItem.getBinding().checkBox.isChecked) {
                        presenter.purchaseFeature(FeatureType.GALLERY)
                    } else {
                        presenter.removeFeature(FeatureType.GALLERY)
                    }

                // reloadState runs after either outcome.
                presenter.reloadState()
            }

            3 -> { // showUrgent
                val presenter = activity.getPresenter()
               val checked = activity.getBinding3().urgentItem.getBinding().checkBox.isChecked
                val view = presenter.resultHandler
                if (view != null) {

                        if (checked) {
                            // The current company badge label, which may be null, is passed to the
                            // ribbon selector under previous_ribbon_text, and request code 100
                            // marks the result that comes back.
                            val previousText = presenter.ad.companyAdBadge?.label
                            (view as ExtraServicesActivity).startActivityForResult(
                                Intent(
                                    view,
                                    RibbonHighlightSelectorActivity::class.java
                                ).apply {
                                    putExtra("previous_ribbon_text", previousText)
                                }, 100
                            )
                        } else {
                            // Unchecking removes the feature and hides the ribbon label at once,
                            // without opening the selector.
                            presenter.removeFeature(FeatureType.URGENT)
                            (view as ExtraServicesActivity).getBinding3().urgentItem.getBinding().ribbonLabel.visibility =
                                View.GONE
                            presenter.reloadState()
                        }

                }
            }

            4 -> { // clickBump
                  val presenter = activity.getPresenter()

                    if (activity.getBinding3().bumpItem.getBinding().checkBox.isChecked) {
                        presenter.purchaseFeature(FeatureType.BUMP)
                    } else {
                        presenter.removeFeature(FeatureType.BUMP)
                    }

                presenter.reloadState()
            }

            else -> { // showMultiBump
                val presenter = activity.getPresenter()
                // Checking opens the multi-bump selector with request code 101 and leaves the
                // basket unchanged here, while unchecking removes the feature and reloads state.
                if (activity.getBinding3().multiBumpItem.getBinding().checkBox.isChecked) {
                    val view = presenter.resultHandler
                    if (view != null) {
                            (view as ExtraServicesActivity).startActivityForResult(
                                Intent(
                                    view,
                                    MultiBumpSelectorActivity::class.java
                                ), 101
                            )

                    }
                } else {
                    presenter.removeFeature(FeatureType.MULTI_BUMP)
                    presenter.reloadState()
                }
            }
        }
    }
}
