/*
 * Turns ad, search and ad-view models into string-keyed parameter maps for AppsFlyer events. All
 * four converters follow one pattern: a category id, when present, is looked up in
 * categoriesDataSource at top and second level, and then location, price and id fields are copied
 * in. Null fields are left out of the map rather than stored, since its values must be non-null
 * Any.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer

import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.model.submodels.Ad
import javax.inject.Inject

class AppsFlyerConverter @Inject constructor(
    private val categoriesDataSource: DBCategoryDataSource
) {

    fun convertFromInsertAdParametersContainer(ad: InsertAdParametersContainer): Map<String, Any> {
        val newMap = mutableMapOf<String, Any>()

        // The same id is tried at both levels, so the map gets category, subcategory, both or
        // neither, depending on which lookups return a result; a second-level-only id yields just
        // subcategory.
        ad.category?.id?.let { id ->
            val categoryId = id.toInt()
            categoriesDataSource.getTopCategoryById(categoryId)?.run {
                newMap["category"] = name
            }

            categoriesDataSource.getSecondLevelCategoryById(categoryId)?.run {
                newMap["subcategory"] = name
            }
        }
        ad.region?.name?.let { newMap["location"] = it }
        // Price is stored as Int here but as Long in the view and ad converters.
        ad.price?.let { newMap["item_price"] = it.toInt() }
        // Always present, unlike every other key in these maps.
        newMap["is_company_ad"] = ad.isCompanyAd

        return newMap
    }

    fun convertFromSearchParametersContainer(searchParametersContainer: SearchParametersContainer): Map<String, Any> {
        val newMap = mutableMapOf<String, Any>()

        searchParametersContainer.category?.id?.let { id ->
            val categoryId = id.toInt()
            categoriesDataSource.getTopCategoryById(categoryId)?.run {
                newMap["category"] = name
            }

            categoriesDataSource.getSecondLevelCategoryById(categoryId)?.run {
                newMap["subcategory"] = name
            }
        }
        searchParametersContainer.region?.let { newMap["location"] = it.name }

        // -1 marks an open bound, and the id itself is sent, not a resolved price; for example,
        // priceStartId 3 with priceEndId -1 gives only min_price = 3.
        if (searchParametersContainer.priceStartId != -1) {
            newMap["min_price"] = searchParametersContainer.priceStartId
        }
        if (searchParametersContainer.priceEndId != -1) {
            newMap["max_price"] = searchParametersContainer.priceEndId
        }

        return newMap
    }

    fun convertFromViewApiResponseModel(ad: ViewApiResponseModel): Map<String, Any> {
        val newMap = mutableMapOf<String, Any>()

        ad.categoryCode?.let { id ->
            val categoryId = id.toInt()
            categoriesDataSource.getTopCategoryById(categoryId)?.run {
                newMap["category"] = name
            }

            categoriesDataSource.getSecondLevelCategoryById(categoryId)?.run {
                newMap["subcategory"] = name
            }
        }
        ad.regionName?.let { newMap["location"] = it }
        ad.price?.let { newMap["item_price"] = it.toLong() }
        // list_id is added only by the two converters built from viewed ads.
        ad.listId?.let { newMap["list_id"] = it.toLong() }

        return newMap
    }

    fun convertFromAd(ad: Ad): Map<String, Any> {
        val newMap = mutableMapOf<String, Any>()

        ad.category?.let { id ->
            val categoryId = id.toInt()
            categoriesDataSource.getTopCategoryById(categoryId)?.run {
                newMap["category"] = name
            }

            categoriesDataSource.getSecondLevelCategoryById(categoryId)?.run {
                newMap["subcategory"] = name
            }
        }
        ad.regionName?.let { newMap["location"] = it }

        ad.price?.let { newMap["item_price"] = it.toLong() }
        ad.listId?.let { newMap["list_id"] = it.toLong() }

        return newMap
    }
}
