package presenter

import android.util.Log
import app.model.MultiCheckboxItem
import javax.inject.Inject
import view.MultiSelectFilterView

/**
 * The multi-select filter screen's presenter. It holds the options the
 * screen was opened with ([originalItems], for the field [selectorFieldKey]), shows them as check
 * boxes and the checked ones as chips; ticking a box or closing a chip changes the option's state.
 * The confirm button hands the checked [checkBoxItems] back under [fieldKey].
 */
class MultiSelectFilterPresenter @Inject constructor() {
    var view: MultiSelectFilterView? = null
    var originalItems: ArrayList<MultiCheckboxItem> = ArrayList()
    var selectorFieldKey: String = ""
    val checkBoxItems = ArrayList<MultiCheckboxItem>()

    val fieldKey: String
        get() = selectorFieldKey

    /** The options' labels as the screen was opened with them (the activity reads them once it is set up). */
    val englishTranslations: List<String>
        get() = originalItems.map { it.value }

    fun onViewCreated(view: MultiSelectFilterView) {
        this.view = view
        checkBoxItems.clear()
        checkBoxItems.addAll(originalItems)
        showItems()
    }

    fun onViewDestroyed() {
        view = null
    }

    /** Opened without its options or field key: nothing is attached or shown; the log tells why. */
    fun onInvalidArguments() {
        Log.w("MultiSelectFilter", "opened without MULTI_SELECT_ITEMS or selector_field_key")
    }

    fun onCheckBoxModelSelected(position: Int, item: MultiCheckboxItem) {
        item.isChecked = !item.isChecked
        showItems()
    }

    /** The toolbar's search text: only the options whose label holds it stay in the check box list. */
    fun onQueryChanged(query: String) {
        view?.setCheckBoxItems(ArrayList(checkBoxItems.filter { it.value.contains(query, ignoreCase = true) }))
    }

    /** A chip stands for the checked option at the same place among the checked ones. */
    fun onChipModelRemoved(position: Int) {
        checkBoxItems.filter { it.isChecked }.getOrNull(position)?.isChecked = false
        showItems()
    }

    private fun showItems() {
        view?.setCheckBoxItems(ArrayList(checkBoxItems))
        view?.setChipItems(checkBoxItems.filter { it.isChecked })
    }
}
