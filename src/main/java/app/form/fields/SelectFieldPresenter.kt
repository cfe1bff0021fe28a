package app.form.fields

import app.form.config.DropdownFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.LoadingChangeObserver
import app.form.fields.BrandModelView as SelectFieldView
import brand.model.BrandModelsHandler
import com.google.android.gms.internal.ads.PresenterBase
import form.validation.FormValidator
import listing.model.Property
import app.resources.StringResolver as Resources2
/**
 * Presenter for select form fields.
 */
class SelectFieldPresenter(
    val fieldChangeObserver: AdFormState,
    val loadingChangeObserver: LoadingChangeObserver,
    val itemLoader: BrandModelsHandler,
    val formValidator: FormValidator,
    val resources: Resources2,
) : PresenterBase<SelectFieldView>() {
    lateinit var config: DropdownFieldConfig

    fun setSelectedOption(property: Property?) {
        // A null property sets a null label, which clears the shown value.
        view?.setValue(property?.label) ?: view?.setValue(null)
        // Publishes the option's value, not its label. Null clears the field in form state.
        fieldChangeObserver.updateField(FieldChangeEvent(config.key, property?.value, config.isDynamic))
    }

    /**
     * The model options the field offers (its config's values, as DropdownItemsHandler fills them);
     * null leaves none, when the brand is cleared.
     */
    fun setModels(models: List<Property>?) {
        config.values = models ?: emptyList()
    }
}
