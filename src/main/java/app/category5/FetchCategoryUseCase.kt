/*
 * Looks up one category by id in the local repository after first asking CategoryRefresher to
 * refresh. A found category is wrapped in CategorySuccess, and a missing one becomes
 * DefaultState.INSTANCE.
 */
package app.category5

import app.defaults.CategoryState
import app.defaults.CategorySuccess
import app.defaults.DefaultState
import app.network.SafeSuspendCall
import category.repository.CategoryRepository
import requests.CategoryByIdRequest

class FetchCategoryUseCase(
    private val localGateway: CategoryRepository,
    private val updateCategoriesUseCase: CategoryRefresher,
) : SafeSuspendCall<CategoryByIdRequest, CategoryState>() {

    override suspend fun execute(parameter: CategoryByIdRequest): CategoryState {
        return fetchCategory(parameter)
    }

    suspend fun fetchCategory(parameter: CategoryByIdRequest): CategoryState {
        // The refresh runs on every call, before the lookup, so callers that loop over parents
        // trigger it once per level.
        updateCategoriesUseCase.refresh()
        val category = localGateway.fetchCategory(parameter.categoryId)
        return if (category != null) {
            CategorySuccess(category)
        } else {
            DefaultState.INSTANCE
        }
    }
}
