/*
 * Builds the chain of categories from a starting category up to its root and returns it root
 * first. The request's adId is taken as the starting category id. Each step fetches one category
 * through FetchCategoryUseCase and then moves on to its parentId. The walk ends when a parent is
 * null or a fetch does not succeed, and a failed fetch keeps whatever was collected so far.
 */
package app.category5

import app.category4.Category
import app.defaults.CategorySuccess
import app.forms.ErrorLogger
import app.network.SafeSuspendCall
import errors.NullCategoryIdException
import requests.AdRequest
import requests.CategoryByIdRequest

class CategoryPathCollector(
    private val fetchCategoryUseCase: FetchCategoryUseCase,
    errorLogger: ErrorLogger,
) : SafeSuspendCall<AdRequest, List<Category>>() {

    override suspend fun execute(parameter: AdRequest): List<Category> {
        return collectParentCategories(parameter)
    }

    private suspend fun collectParentCategories(parameter: AdRequest): List<Category> {
        val categoryList = mutableListOf<Category>()
        // If this starting id is null, the loop never runs and an empty list is returned.
        var currentCategoryId: Int? = parameter.adId
        while (currentCategoryId != null) {
            // An id of 0 is only logged here, and the fetch below still runs with it.
            if (currentCategoryId == 0) {
                ErrorLogger.logException(NullCategoryIdException())
            }
            // Each fetch triggers a category refresh, so a chain of n levels causes n refreshes.
            val selectedCategory = fetchCategoryUseCase.fetchCategory(
                CategoryByIdRequest(currentCategoryId)
            )
            // On success, the category is kept and its parent becomes the next id. For example,
            // ids 42 → 7 → null collect [c42, c7].
            currentCategoryId = if (selectedCategory is CategorySuccess) {
                val category = selectedCategory.category
                categoryList.add(category)
                category.parentId
            } else {
                // Any non-success state ends the walk without raising an error.
                null
            }
        }
        // Collected from child to root; return root first
        categoryList.reverse()
        return categoryList
    }
}
