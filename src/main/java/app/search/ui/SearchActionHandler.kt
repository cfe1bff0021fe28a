/*
 * Turns one value from a SearchActivity filter callback into a presenter update, with kind
 * choosing the branch: kind 0 passes a string key to updateFilter, kind 1 stores a property list
 * under "f", and any other kind stores it under "st" and then reloads listings.
 */
package app.search.ui

import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import listing.model.Property

/**
 * Filter callbacks of [SearchActivity], selected by [kind].
 */
class SearchActionHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val s = value as String
                val defaultValue = SearchActivity.DEFAULT_VALUE
                activity.presenter.updateFilter(s, null)
            }
            1 -> {
                val list = value as List<Property>
                val defaultValue = SearchActivity.DEFAULT_VALUE
                activity.presenter.applyProperties("f", list)
            }
            else -> {
                val list = value as List<Property>
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                presenter.applyProperties("st", list)
                val category = presenter.currentSearch
                if (category != null) {
                    // Listings load only when a search category is set and the list is non-empty;
                    // the first property's value is the second argument, e.g. a list starting with
                    // value "12" gives loadListings(category.id, "12").
                    val property = list.firstOrNull() as Property?
                    if (property != null) {
                        presenter.loadListings(
                            category.id,
                            property.value,
                        )
                    }
                }
            }
        }
    }
}
