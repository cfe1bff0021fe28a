/*
 * Applies the suburb lookup result to AutocompletePresenter's field. A non-empty success rebuilds
 * the options with a placeholder at index 0, shows the field and restores a saved draft. An empty
 * success or any other result hides the field and clears the selection.
 */
package app.form.fields

import app.area.LabeledValue
import app.geo.Suburb
import app.suburbs.LoadResult
import app.suburbs.SuburbsSuccess
import listing.model.Property

/**
 * Handles suburb response.
 */
class DropdownLoadHandler(
    private val presenter: AutocompletePresenter
) : (Any) -> (Unit) {

    override fun invoke(p1: Any) {
        when (p1) {
            is LoadResult -> {
                if (p1 is SuburbsSuccess) {
                    if (p1.suburbs.isEmpty()) {
                        presenter.view?.setViewVisibility(false)
                        presenter.setSelectedOption(null)
                    } else {
                        presenter.config.values = p1.suburbs.map {
                            Property((it as Suburb).id, it.label)
                        }.toMutableList().apply { add(0, Property("DEFAULT_FIRST_ITEM_VALUE", presenter.config.label ?: "")) }.toList()
                        presenter.view?.setItems(presenter.config.values.map {
                            LabeledValue(it.value, it.label)
                        }.toMutableList())
                        presenter.view?.setViewVisibility(true)
                        // The draft is consumed on read and matched by label, the same text
                        // applySelection records.
                        var option =
                            presenter.fieldChangeObserver.removeDraftValue(presenter.config.key)
                                ?.let { s -> presenter.config.values.find { it.label == s } }
                        presenter.setSelectedOption(option)
                    }
                    // Runs after both success branches, so the error state reflects the new
                    // selection.
                    presenter.showValidationError()
                } else {
                    presenter.view?.setViewVisibility(false)
                    presenter.setSelectedOption(null)
                }
            }
            is Throwable -> {
                // A failed load only hides the field; the current selection is left as it was.
                presenter.view?.setViewVisibility(false)
            }
        }
    }
}
