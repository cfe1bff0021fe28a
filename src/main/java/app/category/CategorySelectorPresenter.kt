/*
 * Holds the state of a category picker: the open categoryId, the suggestion text, two flags and
 * the last non-empty suggestions. Its sources and resources are public so that
 * CategorySelectorCallback, running with this presenter as receiver, can use them.
 * onCategorySelected decides between returning the choice and opening the next level.
 */
package app.category

import app.analytics3.EventTracker as UiModelMapper
import app.category4.Category
import app.category4.CategorySuggestions
import app.category5.FetchCategoryUseCase
import app.category5.RefreshCategoriesUseCase
import app.category5.SuggestionListBuilder
import app.resources.StringResolver as Resources2
import app.ui.category.CategorySelectedListener
import com.google.android.gms.internal.ads.kx_2

class CategorySelectorPresenter(
    val categorySource: RefreshCategoriesUseCase,
    val categoryByIdSource: FetchCategoryUseCase,
    val suggestionSource: SuggestionListBuilder,
    val resources: Resources2,
    private val uiModelMapper: UiModelMapper
) : kx_2(6, false) {

    var categoryId: Int = 0
    var suggestionText: String = ""
    var filterVerticals: Boolean = false
    var enableAggregateSelection = true

    /**
     * Stays null until a non-empty suggestion set arrives, and is passed along with every result.
     */
    var selectedSuggestions: CategorySuggestions? = null

    /**
     * Leaf categories, or one whose id equals categoryId such as the "all in group" copy,
     * finish with the result; any other opens its children.
     */
    fun onCategorySelected(category: Category) {
        val categoryId = category.id
        val categoryName = category.name
        // For example, with categoryId 5, a selected category 5 finishes even though it has
        // children.
        if (category.children.isEmpty() || categoryId == this.categoryId) {
            (a as CategorySelectedListener?)?.finishWithResult(category, selectedSuggestions)
        } else {
            (a as CategorySelectedListener?)?.showNextCategoryList(categoryId, categoryName, enableAggregateSelection)
        }
    }
}
