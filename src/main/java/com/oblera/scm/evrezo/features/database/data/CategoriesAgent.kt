/*
 * Wraps the category data source for callers that may hold a null id. Most lookups return an empty
 * list, null or false when the id is null or the query throws SQLException, so callers rarely see
 * database errors. Questions about the tree (top level, second level, leaf, name path) are
 * answered by the data source walking parent links. The real estate, animal and electronics checks
 * compare those ancestors with fixed ids. Name paths go to PulseHelper, and the Adverticum target
 * id maps a category with leaf value 3 to its parent.
 */
package com.oblera.scm.evrezo.features.database.data

import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import java.sql.SQLException
import javax.inject.Inject

class CategoriesAgent @Inject constructor(
    private val categoriesDataSource: DBCategoryDataSource
) {

    /**
     * Matches parent_id, so only direct children are returned and grandchildren are not.
     */
    fun getChildCategoriesById(categoryId: Int?): List<DbCategoryNode> =
        categoryId?.let {
            try {
                categoriesDataSource.getChildCategoriesById(it)
            } catch (ex: SQLException) {
                emptyList()
            }
        } ?: emptyList()

    /**
     * Null on a null id or SQLException but an empty list when no row has the id, so callers can
     * tell a failed lookup from a missing category.
     */
    fun getCategoriesById(categoryId: Int?): List<DbCategoryNode>? =
        categoryId?.let {
            try {
                categoriesDataSource.getCategoriesById(it)
            } catch (ex: SQLException) {
                null
            }
        }

    /**
     * Takes the first match of the id query; null covers a null id, a query failure and no match
     * alike.
     */
    fun getCategoryById(categoryId: Int?): DbCategoryNode? = getCategoriesById(categoryId)?.firstOrNull()

    /**
     * The name path runs from this category up to its topmost named ancestor; a null id, an
     * unknown id or a failure passes an empty list to PulseHelper.
     */
    fun getCategoryTreeForPulse(categoryId: Int?): String? =
        PulseHelper.generatePulseCategoryTree(getCategoryNameTreeFromId(categoryId))

    /**
     * Compares the root reached by following parents, e.g. 1020 whose parent 1000 has parent id 0
     * gives 1000 and true; a null id or failure gives null and false.
     */
    fun isRealEstateCategory(categoryId: Int?) = getTopLevelCategoryById(categoryId) == RealEstateCategoryId

    /**
     * A category whose leaf value is neither 2 nor 3 has no second-level id here, so it is never
     * counted as an animal category.
     */
    fun isAnimalCategory(categoryId: Int?) = getSecondLevelCategoryById(categoryId) == AnimalCategoryId

    fun isElectronicsCategory(categoryId: Int?) = getTopLevelCategoryById(categoryId) == ElectronicsCategoryId

    /**
     * Yields one entry per category type, since the data source groups by category_type_id.
     */
    fun getCategoryTypesByCategoryId(categoryId: Int?): List<DbCategoryTypeNode> =
        categoryId?.let {
            try {
                categoriesDataSource.getCategoryTypesByCategoryId(it)
            } catch (ex: SQLException) {
                emptyList()
            }
        } ?: emptyList()

    /**
     * All three arguments are required; if any is null no query is run.
     */
    fun getModelsForBrand(brand: String?, parameterType: String?, modelType: String?): List<DbBrandModelNode> =
        if (brand != null && parameterType != null && modelType != null) {
            try {
                categoriesDataSource.getModelsForBrand(brand, parameterType, modelType)
            } catch (ex: SQLException) {
                emptyList()
            }
        } else {
            emptyList()
        }

    /**
     * Returns the value rows whose owner_parameter_id equals the given id.
     */
    fun getParametersForAdParam(categoryId: Int?): List<DbCategoryParameterValueNode> =
        categoryId?.let {
            try {
                categoriesDataSource.getParametersForAdParam(it)
            } catch (ex: SQLException) {
                emptyList()
            }
        } ?: emptyList()

    fun getAdParamsForType(
        categoryId: Int?,
        categoryType: String?,
        parameterType: String?
    ): List<DbAdParameterNode> =
        if (categoryId != null && categoryType != null && parameterType != null) {
            try {
                categoriesDataSource.getAdParamsForType(categoryId, categoryType, parameterType)
            } catch (ex: SQLException) {
                emptyList()
            }
        } else {
            emptyList()
        }

    /**
     * False for a null id or SQLException; an id with no child rows is reported as a leaf, even
     * one that does not exist.
     */
    fun isLeafCategory(categoryId: Int?): Boolean =
        categoryId?.let {
            try {
                categoriesDataSource.isLeafByCategoryId(it)
            } catch (ex: SQLException) {
                false
            }
        } ?: false

    /**
     * Starts from the given id and replaces it only when the category's leaf value is 3, e.g. 4310
     * with leaf 3 and parent 4300 gives 4300. Other levels, unknown ids and query failures return
     * the input unchanged, and only a null id gives null.
     */
    fun getAdverticumTargetCategoryId(categoryId: Int?): Int? {
        var targetCategoryId: Int? = null
        categoryId?.apply {
            targetCategoryId = categoryId
            try {
                val category = categoriesDataSource.getCategoriesById(categoryId).firstOrNull()
                // third-level categories are targeted through their parent
                if (category != null && category.leaf == 3) {
                    targetCategoryId = category.parent.id
                }
            } catch (ex: SQLException) {
                null
            }
        }
        return targetCategoryId
    }

    /**
     * Id of the level-2 ancestor, or of the category itself when it is at level 2; null for other
     * levels, a null id or a failure.
     */
    fun getSecondLevelCategoryById(categoryId: Int?) =
        categoryId?.let {
            try {
                val category = categoriesDataSource.getSecondLevelCategoryById(it)
                category?.id
            } catch (ex: SQLException) {
                null
            }
        }

    fun getTopLevelCategoryById(categoryId: Int?) =
        categoryId?.let {
            try {
                val category = categoriesDataSource.getTopCategoryById(it)
                category?.id
            } catch (ex: SQLException) {
                null
            }
        }

    /**
     * Tests membership in the set the provider loads once at construction, so no query runs on
     * each call.
     */
    fun isValidParameter(parameter: String?) =
        if (parameter == null) {
            false
        } else {
            categoriesDataSource.isValidListParameter(parameter)
        }

    /**
     * The return inside the try delivers the path; a null id or SQLException falls through to the
     * empty list.
     */
    private fun getCategoryNameTreeFromId(categoryId: Int?): List<String> {
        categoryId?.apply {
            try {
                return categoriesDataSource.getCategoryNameTreeById(categoryId)
            } catch (ex: SQLException) {

            }
        }
        return emptyList()
    }

    /**
     * Real estate and electronics are checked against the top-level ancestor, animal against the
     * second-level one.
     */
    private companion object {
        const val RealEstateCategoryId = 1000
        const val AnimalCategoryId = 4300
        const val ElectronicsCategoryId = 5000
    }
}
