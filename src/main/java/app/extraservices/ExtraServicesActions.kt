/*
 * One callback class that picks its behaviour by a fixed index and handles each result of the
 * extra-services flow for the given presenter. Index 1 stores the loaded user ad, then fetches
 * legal info on the IO scheduler and sends success to index 3 and failure to index 4. Index 3
 * shows the declaration step or loads features, and index 4 loads features either way. Indexes 0
 * and 5 handle basket responses by relabelling the action button or rendering the basket. Index 2
 * and any unknown index show a retry error and close the view. Each branch casts its argument to
 * the type it expects.
 */
package app.extraservices

import account3.AccountType
import account3.LegalInfo
import app.ads3.FeatureType
import app.ads3.UserAd
import app.result.BasketEmpty
import app.result.BasketResponse
import app.result.BasketSuccess
import basket2.Basket
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ExtraServicesActions(private val viewModel: ExtraServicesPresenter,private val index:Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when(index){

            0 ->{
                // Only a successful basket changes the label; any other response leaves the button
                // as it was.
                val basketResponse = p1 as BasketResponse
                if (basketResponse is BasketSuccess) {

                    // A feature the presenter cannot find counts as not selected.
                    val hasGallery = viewModel.findFeature(FeatureType.GALLERY)?.let {
                        it.active && viewModel.isFeatureSelected(basketResponse.basket, FeatureType.GALLERY) } ?: false

                    val hasUrgent = viewModel.findFeature(FeatureType.URGENT)?.let {
                        it.active && viewModel.isFeatureSelected(basketResponse.basket, FeatureType.URGENT) } ?: false

                    // Renewal means an active gallery or urgent feature is in the basket and
                    // neither bump kind is. For example, gallery alone gives the renewal label,
                    // and adding a multi bump switches it back to paying.
                    val renewal = (hasGallery || hasUrgent)
                            && !viewModel.isFeatureSelected(basketResponse.basket, FeatureType.BUMP)
                            && !viewModel.isFeatureSelected(basketResponse.basket, FeatureType.MULTI_BUMP)
                    (viewModel.view as ExtraServicesActivity?)?.let { activity ->
                        val binding = activity.binding
                        if (renewal) {
                            (binding.actionButton as MaterialButton).setText(R.string.my_ad_renewal)
                        } else {
                            (binding.actionButton as MaterialButton).setText(R.string.paying)
                        }
                    }
                }
            }
            1 ->{
                val myAd = p1 as UserAd
                // These must be set before the request, because index 3 reads
                // viewModel.ad.category when the result arrives.
                viewModel.ad = myAd.ad
                viewModel.features = myAd.features
                viewModel.adStatus = myAd.status

                // The subscription joins the presenter's disposables so it is cleared with them.
                // Results come back on the main thread because the next branches touch views.
                viewModel.disposables.add(viewModel.adRepository.single(Unit)
                        .subscribeOn(viewModel.schedulers.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { legalInfo -> ExtraServicesActions(viewModel, 3).invoke(legalInfo) },
                                { throwable -> ExtraServicesActions(viewModel, 4).invoke(throwable) }
                        ))
            }

            2 ->{
                (viewModel.view as RetryErrorHandler?)?.let { view ->
                    view.showRetryError()
                    view.finish()
                }
            }

            3 -> {
                val legalInfo: LegalInfo = p1 as LegalInfo
                val accountType = legalInfo.legalType
                // The declaration is needed only when the category asks for it and the account has
                // no declared legal type; otherwise the flow goes straight to features.
                if (viewModel.ad.category.isFttvDeclarationNeeded && accountType == AccountType.NOT_DECLARED) {
                    (viewModel.view as ExtraServicesActivity?)?.let { activity ->
                        val binding = activity.binding
                        (binding.declarationView as DeclarationView).setInfoDialog(activity.supportFragmentManager)
                        (binding.declarationView as DeclarationView).setNextClickListener(
                                { activity.onACNextButtonClick(it) },
                                { activity.finish() })
                    }
                    (viewModel.view as ExtraServicesActivity?)?.setDeclarationVisible(true)
                } else {
                    viewModel.loadFeatures()
                }
            }

            4 -> {
                // A failed legal-info lookup does not stop the flow; features load without the
                // declaration check.
                viewModel.loadFeatures()
            }

            5 -> {
                val basketResponse: BasketResponse = p1 as BasketResponse
                if (basketResponse is BasketSuccess) {
                    viewModel.renderState(basketResponse.basket)
                } else if (basketResponse is BasketEmpty) {
                    // An empty basket is rendered as a basket with no entries rather than treated
                    // as an error.
                    viewModel.renderState(Basket(LinkedHashMap(), null))
                } else {
                    (viewModel.view as RetryErrorHandler?)?.showRetryError()
                    (viewModel.view as RetryErrorHandler?)?.finish()
                }
            }

            else ->{

                (viewModel.view as RetryErrorHandler?)?.showRetryError()
                (viewModel.view as RetryErrorHandler?)?.finish()

            }
        }

    }
}
