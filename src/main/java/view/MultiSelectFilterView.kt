package view

import app.model.MultiCheckboxItem

/**
 * The multi-select filter screen as its presenter drives it
 * (MultiSelectFilterActivity implements it): the option list and the chips of the checked options.
 */
interface MultiSelectFilterView {
    fun setCheckBoxItems(list: ArrayList<MultiCheckboxItem>)

    fun setChipItems(chipList: List<Any>)
}
