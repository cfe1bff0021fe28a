/*
 * Holds the promotion picked for a new ad and keeps the form's camp_newad_promo field in step with
 * it. Category changes lead to loadPromotions, whose subscription goes into the inherited
 * composite b. Toggling the promotion checkbox writes the field or sends it with no value.
 */
package promotion.form

import b2.DispatchingFunction
import app.form2.FieldChangeEvent

class PromotionFormPresenter(
    val fieldChangeObserver: app.form2.AdFormState,
    val adSource: account.GetLegalInfo,
    val promotionRepository: app.promotion.usecase.PromotionFetchUseCase,
    val accountProvider: app.account4.AccountProvider,
    val resources: app.resources.StringResolver,
    val schedulers: app.forms.IoSchedulerProvider
) : com.google.android.gms.internal.ads.kx_2(6, false) {
    var selectedPromotion: promotion.Promotion? = null
    val tracker: app.form.config.FormConfig = app.form.config.FormConfig()

    /**
     * The categoryId is carried into DispatchingFunction kind 6, which receives the adSource
     * result on the main thread.
     */
    fun loadPromotions(categoryId: Int) {
        (b as io.reactivex.rxjava3.disposables.CompositeDisposable).add(
            adSource.single(Unit)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    app.messaging.ui.DispatchingCallback(22, DispatchingFunction(this, categoryId, 6))
                )
        )
    }

    /**
     * Checked stores the selected promotion's id in the field, and unchecked sends the field with
     * no value. With no selected promotion nothing changes.
     */
    fun onPromotionToggled(isChecked: Boolean) {
        selectedPromotion?.let { promotion ->
            if (isChecked) {
                fieldChangeObserver.updateField(
                    FieldChangeEvent("camp_newad_promo", promotion.id)
                )
            } else {
                trackPromotionShown()
            }
        }
    }

    fun trackPromotionShown() {
        fieldChangeObserver.updateField(
            FieldChangeEvent("camp_newad_promo")
        )
    }

    /** A category picked in the form loads that category's promotions, as binding the view does. */
    fun setupCallbacks() {
        // The category key is resolved once, when the callbacks are set up, and each later event
        // is compared against it.
        val categoryKey = resources.getString(com.oblera.iberica.evrezo.R.string.form_category_key)
        fieldChangeObserver.subscribe { event ->
            if (event.key == categoryKey) event.value?.toIntOrNull()?.let { loadPromotions(it) }
        }
    }
}
