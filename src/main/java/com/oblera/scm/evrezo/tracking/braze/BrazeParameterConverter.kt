/*
 * Builds tracking parameter maps from search parameters, listing ads and view API responses. It
 * maps their fields to fixed keys such as location, item_price, title and list_id. Category names
 * come from DBCategoryDataSource, either through the file-level helper that walks the category
 * name tree or through separate top-level and second-level lookups. Null, empty or -1 fields are
 * left out rather than sent. The returned maps still hold every key; per-event filtering happens
 * in BrazeManager.
 */
package com.oblera.scm.evrezo.tracking.braze

import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.d2d.ActiveStatus
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.model.submodels.AdParam
import javax.inject.Inject

class BrazeParameterConverter @Inject constructor(
    private val categoriesDataSource: DBCategoryDataSource
) {

    fun convertFromSearchParameter(
        searchParametersContainer: SearchParametersContainer
    ): Map<String, Any> {
        val params = mutableMapOf<String, Any>()

        // A null category or a null id adds no category keys.
        searchParametersContainer.category?.id?.let { categoryID ->
            categoriesDataSource.addCategoryParameters(
                params,
                categoryID
            )
        }

        searchParametersContainer.region?.let {
            params["location"] = it.name
        }

        searchParametersContainer.textSearch?.let {
            // An empty search text is skipped, so keyword is never sent as "".
            if (it.isNotEmpty()) {
                params["keyword"] = it
            }
        }

        // -1 marks an unset bound. Otherwise the id itself is sent, so priceStartId 3 gives
        // min_price 3.
        if (searchParametersContainer.priceStartId != -1) {
            params["min_price"] = searchParametersContainer.priceStartId
        }

        if (searchParametersContainer.priceEndId != -1) {
            params["max_price"] = searchParametersContainer.priceEndId
        }

        return params
    }

    fun convertFromAd(
        ad: Ad
    ): Map<String, Any> {
        val params = mutableMapOf<String, Any>()

        ad.category?.also {
            // Top and second level are looked up separately here, so this converter never sets
            // leaf_category.
            val rootCat = categoriesDataSource.getTopCategoryById(it)
            if (rootCat != null) {
                params["category"] = rootCat.name
            }
            val subCat = categoriesDataSource.getSecondLevelCategoryById(it)
            if (subCat != null) {
                params["subcategory"] = subCat.name
            }
        }

        ad.regionName?.also {
            params["location"] = it
        }

        ad.price?.also {
            params["item_price"] = it
        }

        ad.subject?.also {
            params["title"] = it
        }

        ad.listId?.also {
            params["list_id"] = it
        }

        return params
    }

    fun convertFromViewApiResponseModel(
        ad: ViewApiResponseModel
    ): Map<String, Any> {
        val params = mutableMapOf<String, Any>()

        ad.categoryCode?.also {
            categoriesDataSource.addCategoryParameters(params, it)
        }

        ad.regionName?.also {
            params["location"] = it
        }

        ad.price?.also {
            params["item_price"] = it
        }

        ad.subject?.also {
            params["title"] = it
        }

        ad.listId?.also {
            params["list_id"] = it
        }

        // Price 100 with is_free "on" gives false, and a null price always gives false.
        params["price_available"] = ad.price != null && !ad.parameters.hasIsFreeOn()

        params["has_feature_urgent"] = ad.urgentType != null

        params["has_feature_multi_region"] = ad.multiRegion != null

        // Only the first image's url is sent. An empty list skips this key but still gives
        // number_of_photos 0 below.
        ad.images?.firstOrNull()?.also {
            params["main_photo_url"] = it.url
        }

        ad.images?.also {
            params["number_of_photos"] = it.size
        }

        // A null isCompanyAd leaves ad_type out.
        ad.isCompanyAd?.also {
            params["ad_type"] = if (it) {
                "pro"
            } else {
                "pri"
            }
        }

        // True only when a box provider is set and the status equals ActiveStatus.
        params["d2d_active"] = ad.boxProvider != null && ad.boxStatus == ActiveStatus

        return params
    }

    private fun List<AdParam>?.hasIsFreeOn(): Boolean {
        // A null list or a missing is_free entry gives a null value, which is not "on", so the
        // result is false.
        return this?.find { it.id == "is_free" }?.value == "on"
    }
}

/**
 * Puts the category names from the top level down as category, subcategory and leaf_category
 */
private fun DBCategoryDataSource.addCategoryParameters(
    params: MutableMap<String, Any>,
    categoryId: Int
) {
    // Reversing puts the top level at index 0. For example, a tree [leaf, sub, top] gives category
    // top, subcategory sub and leaf_category leaf. Levels past index 2 are ignored. A null name
    // skips its key but still uses up its index.
    getCategoryNameTreeById(categoryId).reversed().forEachIndexed { index, name ->
        if (name != null) {
            when (index) {
                0 -> params["category"] = name
                1 -> params["subcategory"] = name
                2 -> params["leaf_category"] = name
            }
        }
    }
}
