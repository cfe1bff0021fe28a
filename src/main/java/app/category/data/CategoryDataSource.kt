package app.category.data

import app.category4.HomeCategory

/**
 * The home page's category tiles as last fetched: `HomeCategoriesUseCase`
 * reads them here first and stores what the network answers; null until the first fetch.
 */
class CategoryDataSource {
    private var cached: List<HomeCategory>? = null

    fun getItems(): List<HomeCategory>? = cached

    fun setItems(items: List<HomeCategory>) {
        cached = items
    }
}
