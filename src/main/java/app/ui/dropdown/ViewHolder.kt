package app.ui.dropdown

import android.view.View
import ui.binding.ViewDropdownItemBinding

/** A dropdown row's binding and view, kept in the row's tag by [DropdownAdapter] so a recycled row is not inflated again. */
class ViewHolder(val binding: ViewDropdownItemBinding) {
    lateinit var view: View
}
