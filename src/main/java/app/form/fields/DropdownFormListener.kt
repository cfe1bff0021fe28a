package app.form.fields

import app.area.LabeledValue

/**
 * An autocomplete field of the ad form (the suburb of a zip code) as its [AutocompletePresenter]
 * fills it: whether it shows, its text, its options and its error.
 */
interface DropdownFormListener {
    fun setViewVisibility(visible: Boolean)

    fun setText(suburb: String?)

    fun setItems(suburbs: MutableList<LabeledValue>)

    fun setErrorMessage(error: String?)
}
