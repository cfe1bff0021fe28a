/*
 * Applies a keyed filter change from SearchActivity, with kind choosing between a full reset (kind
 * 0) and storing a property list under the given key (every other kind, all of which behave the
 * same).
 */
package app.search.ui

import android.os.Bundle
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.dropdown.view.DropdownView
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import app.pricefilter.PriceRange
import listing.model.Property

class SearchFilterHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : Function2<String, Any, Unit> {
    override fun invoke(key: String, value: Any) {
        when (kind) {
            0 -> {
                val bundle = value as Bundle
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                // The reset clears every filter first, then sets the view's selector text, the
                // dropdown in binding.d to the private_and_company string, the sort label and an
                // empty PriceRange; key and the Bundle contents are not used.
                presenter.filterValues.clear()
                val searchView = presenter.view
                if (searchView != null) {
                    val searchActivity = searchView as SearchActivity
                    searchActivity.setSelectorText("Országosan", false)
                    val privateAndCompanyLabel = presenter.resources.resolve(R.string.private_and_company)
                    val binding = searchActivity.binding
                    (binding.d as DropdownView).setValue(privateAndCompanyLabel)
                    searchActivity.setFilterValue("Ajánlott")
                    searchActivity.setPriceRangeContent(PriceRange())
                    // resetCategory runs only when a view is attached, after the view has been
                    // reset.
                    presenter.resetCategory()
                }
            }
            1 -> {
                val list = value as List<Property>
                val defaultValue = SearchActivity.DEFAULT_VALUE
                // value must be a List of Property here; any other type fails the cast.
                activity.presenter.applyProperties(key, list)
            }
            2 -> {
                val list = value as List<Property>
                val defaultValue = SearchActivity.DEFAULT_VALUE
                activity.presenter.applyProperties(key, list)
            }
            else -> {
                val list = value as List<Property>
                val defaultValue = SearchActivity.DEFAULT_VALUE
                activity.presenter.applyProperties(key, list)
            }
        }
    }
}
