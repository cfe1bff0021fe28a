package category

/** The insert form's category field as its presenter fills it: the chosen category's name. */
interface CategorySelectorView {
    fun setCategoryLabel(label: String?)
}
