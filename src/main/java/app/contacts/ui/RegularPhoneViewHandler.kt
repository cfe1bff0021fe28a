/*
 * Sets the regular phone field's visibility from the outcome of the category lookup that
 * RegularPhoneHandler starts. Mode 0 handles the category list and mode 1 handles an error.
 */
package app.contacts.ui

import app.category4.Category
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRegularPhoneView

class RegularPhoneViewHandler : (Any?) -> Unit {

    val mode: Int
    val view: InsertAdRegularPhoneView

    // Error handler: keeps the regular phone field visible.
    constructor(view: InsertAdRegularPhoneView) {
        mode = 1
        this.view = view
    }

    // Category path handler.
    constructor(presenter: RegularPhoneBase, view: InsertAdRegularPhoneView) {
        mode = 0
        this.view = view
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = p1 as List<Category>
                // For example, a path starting at id 1000 hides the field, while an empty list or
                // any other first id shows it.
                val isRealEstatePhoneCategory = categories.isNotEmpty() && categories[0].id == 1000
                view.setViewVisibility(!isRealEstatePhoneCategory)
            }
            else -> view.setViewVisibility(true)
        }
    }
}
