package app.category

import app.analytics3.UiModelMapper
import app.category4.Category
import app.category4.CategorySuggestions
import app.category5.FetchCategoryUseCase
import app.category5.RefreshCategoriesUseCase
import app.category5.SuggestionListBuilder
import app.resources.StringResolver as Resources2
import app.ui.category.CategorySelectedListener
import com.google.android.gms.internal.ads.kx_2

class CategorySelectorPresenter(
    private val repository: RefreshCategoriesUseCase,
    private val interactor: FetchCategoryUseCase,
    private val categoryRouter: SuggestionListBuilder,
    val resources: Resources2,
    private val uiModelMapper: UiModelMapper
) : kx_2(6, false) {

    var selectedCategoryId: Int = 0
    private var searchQuery: String = ""
    var includeAggregate: Boolean = false
    var aggregateSelectionEnabled = true

    var parentCategory: CategorySuggestions? = null

    /**
     * Leaf categories, or one whose id equals selectedCategoryId such as the "all in group" copy,
     * finish with the result; any other opens its children.
     */
    fun onCategorySelected(category: Category) {
        val categoryId = category.id
        val categoryName = category.name
        if (category.children.isEmpty() || categoryId == selectedCategoryId) {
            (a as CategorySelectedListener?)?.finishWithResult(category, parentCategory)
        } else {
            (a as CategorySelectedListener?)?.showNextCategoryList(categoryId, categoryName, aggregateSelectionEnabled)
        }
    }
}
