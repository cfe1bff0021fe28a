/*
 * Fills a select field from a loaded list. Items become Property options behind a placeholder, a
 * saved draft value is restored, and input is enabled. An empty list or an error clears the
 * selection, disables input and hides the error.
 */
package app.form.fields

import app.area.LabeledValue
import valuelabel.ValueLabelPair
import listing.model.Property

/**
 * Handles items received from API.
 */
class DropdownItemsHandler(
    private val presenter: SelectFieldPresenter
) : (Any) -> (Unit) {
    override fun invoke(p1: Any) {
        when (p1) {
            is List<*> -> {
                if (p1.isNotEmpty()) {
                    // Example: pairs ("1","A") and ("2","B") become placeholder, A, B, so view
                    // positions line up with config.values.
                    presenter.config.values = p1.map { it as ValueLabelPair }.
                        map { Property(it.value, it.label) }.
                        toMutableList().apply { add(0, Property("DEFAULT_FIRST_ITEM_VALUE", presenter.config.label ?: "")) }.toList()
                    presenter.view?.setItems(
                        presenter.config.values.map {
                            LabeledValue(it.value, it.label)
                        }.toMutableList()
                    )
                    // The draft entry is removed as it is read, so it is restored only once; it is
                    // matched against option values.
                    var option = presenter.fieldChangeObserver.removeDraftValue(presenter.config.key)?.let { s -> presenter.config.values.find { s == it.value } }
                    presenter.setSelectedOption(option)
                    presenter.view?.setInputEnabled(true)
                } else {
                    presenter.setSelectedOption(null)
                    presenter.view?.setInputEnabled(false)
                    presenter.view?.hideError()
                }
            }
            is Throwable -> {
                presenter.setSelectedOption(null)
                presenter.view?.setInputEnabled(false)
                presenter.view?.hideError()
            }
        }
    }
}
