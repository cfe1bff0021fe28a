/*
 * Runs with a CategorySelectorPresenter as receiver, so it reads the presenter's flags and
 * resources and writes selectedSuggestions. Actions 0 to 2 drive the view through a, cast to
 * CategorySelectedListener, and return Unit: 0 stores non-empty suggestions and updates the
 * header, 1 shows a category list and may select automatically, and 2 reports an error and closes.
 * Action 3 and any other value build and return a list of categories.
 */
package app.category

import app.category4.Category
import app.category4.CategorySuggestions
import app.defaults.CategoryState
import app.defaults.CategorySuccess
import app.defaults.DefaultState
import app.ui.category.CategorySelectedListener
import com.oblera.iberica.evrezo.R

internal class CategorySelectorCallback(
    private val emitter: CategorySelectorPresenter,
    private val action: Int
) : (Any?) -> Any {
    // Each action value stands for a separate callback of the presenter
    override fun invoke(it: Any?): Any =
        emitter.run {
            when (action) {
                0 -> {
                    val suggestions = it as CategorySuggestions
                    // Empty suggestions leave the previous selectedSuggestions and header unchanged.
                    if (suggestions.suggestions.isNotEmpty()) {
                        selectedSuggestions = suggestions
                        (a as CategorySelectedListener?)?.updateCategoryHeader(suggestions.suggestions)
                    }
                    Unit
                }
                1 -> {
                    val categories = it as List<Category>
                    // The lists built below put one synthetic entry first when aggregate selection
                    // is on. For example, ["All in group", Shoes] has size 2, so Shoes, the only
                    // real category, is chosen automatically.
                    val expectedSize = if (enableAggregateSelection) 2 else 1
                    if (categories.size == expectedSize) {
                        // The view is still filled and shown afterwards, whether or not a category
                        // was chosen.
                        onCategorySelected(categories.last())
                    }
                    (a as CategorySelectedListener?)?.updateCategoryList(categories)
                    (a as CategorySelectedListener?)?.hideLoading()
                    (a as CategorySelectedListener?)?.showCategoryList()
                    Unit
                }
                // The error is shown first, then the screen closes.
                2 -> {
                    (a as CategorySelectedListener?)?.showErrorMessage()
                    (a as CategorySelectedListener?)?.finish()
                    Unit
                }
                3 -> when (val state = it as CategoryState) {
                    is CategorySuccess -> {
                        (a as CategorySelectedListener?)?.showTitle(state.category.name)
                        val categories = ArrayList<Category>()
                        if (enableAggregateSelection) {
                            // The copy keeps the parent's id and children, so onCategorySelected
                            // finishes on it only when that id equals categoryId.
                            val category = state.category
                            // The parent's name is the format argument for the "all in group"
                            // text.
                            val name = resources.resolve(arrayOf(category.name), R.string.all_categories_in_group)
                            categories.add(category.copy(name = name))
                        }
                        // The children follow the optional entry in their given order.
                        categories.addAll(state.category.children)
                        categories
                    }
                    is DefaultState -> throw IllegalStateException("Category $categoryId not found")
                    // CategoryState is an open interface here: without this branch the when is no
                    // expression and the branch gave Unit, not the list.
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> {
                    val categories = it as List<Category>
                    val result = ArrayList<Category>()
                    if (enableAggregateSelection) {
                        // This entry has only a name; its other fields keep the Category defaults.
                        result.add(Category(name = resources.resolve(R.string.all_categories)))
                    }
                    if (filterVerticals) {
                        // Categories 1000, 2000 and 6000 are left out
                        result.addAll(
                            categories.filter { category ->
                                category.id != 2000 && category.id != 6000 && category.id != 1000
                            }
                        )
                    } else {
                        result.addAll(categories)
                    }
                    result
                }
            }
        }
}
