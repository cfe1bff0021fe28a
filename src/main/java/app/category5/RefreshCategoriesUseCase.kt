/*
 * Asks CategoryRefresher to refresh and only afterwards reads the full category list from the
 * local repository.
 */
package app.category5

import app.category4.Category
import app.network.SafeSuspendCall
import category.repository.CategoryRepository

class RefreshCategoriesUseCase(
    private val localGateway: CategoryRepository,
    private val updateCategoriesUseCase: CategoryRefresher,
) : SafeSuspendCall<Unit,List<Category>>() {

    override suspend fun execute(parameter: Unit): List<Category> {
        return refreshCategories()
    }

    suspend fun refreshCategories(): List<Category> {
        updateCategoriesUseCase.refresh()
        return localGateway.fetchCategories()
    }
}
