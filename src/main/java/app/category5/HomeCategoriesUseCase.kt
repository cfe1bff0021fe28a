/*
 * Returns the home categories, served from the local data source when it holds a list. Otherwise
 * they are fetched from the network gateway and stored locally for later calls.
 */
package app.category5

import app.category4.HomeCategory as Category
import app.network.SafeSuspendCall
import app.category.data.CategoryDataSource as HomeCategoryRepository
import com.oblera.scm.evrezo.network.category.gateway.NetworkHomeCategoryGatewayImpl

class HomeCategoriesUseCase(
    private val localHomeCategoryGateway: HomeCategoryRepository,
    private val networkHomeCategoryGateway: NetworkHomeCategoryGatewayImpl,
) : SafeSuspendCall<Unit, List<Category>>() {

    override suspend fun execute(parameter: Unit): List<Category> {
        return fetchHomeCategories()
    }

    suspend fun fetchHomeCategories(): List<Category> {
        val cachedHomeCategories = localHomeCategoryGateway.getItems()
        // Only null counts as a miss, so a cached empty list is returned as is without a network
        // call.
        if (cachedHomeCategories != null) {
            return cachedHomeCategories
        }

        val homeCategories: List<Category> = networkHomeCategoryGateway.getHomeCategories()
        // The list is stored before it is returned, so the next call is served from the cache.
        localHomeCategoryGateway.setItems(homeCategories)
        return homeCategories
    }
}
