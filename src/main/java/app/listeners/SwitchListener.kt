package app.listeners

import app.category4.Category
import app.ui.category.CategorySelectedListener
import app.ui.holders.ItemClickHandler
import com.oblera.scm.evrezo.ui.category.suggestion.view.CategorySuggestionsView
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity

/**
 * R8's merged click handler of the category selector's suggestion rows (the first commit lacks it;
 * `s7.SwitchListener` names it too), chosen by kind: 21 hands the tapped category on to the
 * suggestions view's listener, 27 ends the selector with it and the suggestions it was offered.
 * Written beside its two owners, with which it builds.
 */
class SwitchListener(private val kind: Int, private val owner: Any) : ItemClickHandler {
    override fun onItemClick(category: Category) {
        when (kind) {
            21 -> (owner as CategorySuggestionsView).listener?.onItemClick(category)
            else -> {
                val activity = owner as CategorySelectorActivity
                (activity as CategorySelectedListener).finishWithResult(category, activity.presenter.selectedSuggestions)
            }
        }
    }
}
