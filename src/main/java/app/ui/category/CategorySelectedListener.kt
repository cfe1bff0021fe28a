package app.ui.category

import app.category4.Category
import app.category4.CategorySuggestions

/**
 * The category selector screen as its presenter and callbacks drive it (`CategorySelectorActivity`
 * implements it): the list, its suggestion header, loading, errors and the chosen category.
 */
interface CategorySelectedListener {
    fun finishWithResult(category: Category, categorySuggestions: CategorySuggestions?)

    fun showNextCategoryList(categoryId: Int, categoryName: String, enableAggregateSelection: Boolean)

    fun updateCategoryHeader(suggestions: List<List<Category>>)

    fun updateCategoryList(categories: List<Category>)

    fun hideLoading()

    fun showCategoryList()

    fun showErrorMessage()

    fun showTitle(title: String)

    fun finish()
}
