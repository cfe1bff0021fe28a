/*
 * Drives an autocomplete field whose options come from a suburb lookup keyed by the form's zip
 * code. loadSuggestions fetches off the main thread and sends both results and errors to
 * DropdownLoadHandler, which fills config.values and calls back into setSelectedOption and
 * showValidationError. Each selection is pushed to fieldChangeObserver as the option's label under
 * config.key.
 */
package app.form.fields

import app.areas.SuburbsAdapter
import app.form.config.DropdownFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form.fields.DropdownFormListener as AutocompleteFieldView
import com.google.android.gms.internal.ads.PresenterBase
import form.validation.FormValidator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import listing.model.Property
import model.request.GetSuburbsRequest
import app.resources.StringResolver as Resources2
/**
 * Presenter for autocomplete view.
 */
class AutocompletePresenter(
    val fieldChangeObserver: AdFormState,
    val suggestionsRepository: SuburbsAdapter,
    val formValidator: FormValidator,
    val resources: Resources2,
) : PresenterBase<AutocompleteFieldView>() {
    /**
     * Must be assigned before any method runs; the load handler replaces its values on each
     * non-empty load.
     */
    lateinit var config: DropdownFieldConfig

    fun selectIndex(position: Int) {
        // Index 0 is the placeholder the load handler inserts, so picking it clears the text and
        // records null.
        val selectedItem: Property? = if (position == 0) {
            view?.setText(null)
            null
        } else {
            config.values[position]
        }

        applySelection(selectedItem)
        showValidationError()
    }

    private fun applySelection(selectedItem: Property?) =
        fieldChangeObserver.updateField(FieldChangeEvent(config.key, selectedItem?.label, config.isDynamic))

    /**
     * Loads suburbs list with new zipcode.
     */
    fun loadSuggestions() {
        // No request is made while the zip code is null; the subscription is kept in disposables.
        fieldChangeObserver.zipcode?.let { zipCode ->
            disposables.add(
                suggestionsRepository.single(GetSuburbsRequest(zipCode.toInt()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DropdownLoadHandler(this), DropdownLoadHandler(this))
            )
        }
    }

    /**
     * Applies new value to both view and fieldChangeObserver data.
     */
    fun setSelectedOption(property: Property?) {
        view?.setText(property?.label)
        applySelection(property)
    }

    /**
     * Checks for errors on the current field.
     */
    fun showValidationError() {
        var errorMessage = formValidator.getFieldError(config.key)

        // A blank message becomes null, so the view gets null rather than empty text when there is
        // no error.
        errorMessage = if (errorMessage.isNullOrBlank()) null else errorMessage

        view?.setErrorMessage(errorMessage)
    }
}
