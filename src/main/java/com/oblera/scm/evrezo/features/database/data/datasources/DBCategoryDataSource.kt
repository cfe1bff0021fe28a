/*
 * Runs ORMLite queries on the category tables obtained from the provider and lets SQLException
 * propagate to callers. Hierarchy questions are answered from each category's parent link and its
 * leaf value, which the code treats as depth: 2 and 3 mark the second and third level. Ad
 * parameters are found by joining them with category types. The valid list parameter set is read
 * from the provider rather than queried.
 */
package com.oblera.scm.evrezo.features.database.data.datasources

import com.j256.ormlite.stmt.QueryBuilder
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import java.sql.SQLException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A class defining methods for SQLLite CRUD operations using ORMLite
 */
@Singleton
class DBCategoryDataSource @Inject constructor(private val dbProvider: DBProvider) {

    /**
     * Matches parent_id, so only immediate children are returned.
     */
    @Throws(SQLException::class)
    fun getChildCategoriesById(categoryId: Int): List<DbCategoryNode> {
        val builder = dbProvider.categoryDao.queryBuilder()
            .where()
            .eq("parent_id", categoryId)
        return builder.query()
    }

    @Throws(SQLException::class)
    fun getCategoriesById(categoryId: Int): List<DbCategoryNode> {
        val builder = dbProvider.categoryDao.queryBuilder()
            .where()
            .eq("id", categoryId)
        return builder.query()
    }

    /**
     * Recurses up the parent links until it reaches a parent id of 0 or no parent, e.g. 5120 ->
     * 5100 -> 5000 (parent id 0) returns 5000. An unknown id returns null, and so does a chain
     * that reaches an unknown ancestor id. The recursion depth equals the depth of the tree.
     */
    @Throws(SQLException::class)
    fun getTopCategoryById(categoryId: Int): DbCategoryNode? {
        var currentCategory = dbProvider.categoryDao.queryForId(categoryId)
        currentCategory?.let {
            val parentId = currentCategory?.parent?.id
            parentId?.let {
                if (it != 0) currentCategory = getTopCategoryById(it)
            }
        }
        return currentCategory
    }

    /**
     * Level 3 gives the parent and level 2 gives the category itself; level 1, any other value and
     * unknown ids give null.
     */
    @Throws(SQLException::class)
    fun getSecondLevelCategoryById(categoryId: Int): DbCategoryNode? {
        val currentCategory = dbProvider.categoryDao.queryForId(categoryId)
        return when (currentCategory?.leaf) {
            3 -> currentCategory?.parent
            2 -> currentCategory
            else -> null
        }
    }

    /**
     * Names are listed from the given category upward, e.g. [child, parent, root]; an unknown id
     * gives an empty list.
     */
    @Throws(SQLException::class)
    fun getCategoryNameTreeById(categoryId: Int): List<String> {
        val list = ArrayList<String>()
        val categories = getCategoriesById(categoryId)
        if (categories.isNotEmpty()) {
            getParentName(list, categories[0])
        }
        return list
    }

    /**
     * Stops at the first parent that is null or has a blank name, so an ancestor with a blank name
     * ends the path and is not added, even if it has parents above it.
     */
    private fun getParentName(list: MutableList<String>, category: DbCategoryNode) {
        list.add(category.name)
        val parent = category.parent
        if (parent?.name?.isNotBlank() == true)
            getParentName(list, category.parent!!)
    }

    /**
     * True when no row names this id as its parent, which includes ids that do not exist.
     */
    @Throws(SQLException::class)
    fun isLeafByCategoryId(categoryId: Int): Boolean {
        val builder = dbProvider.categoryDao.queryBuilder()
            .where()
            .eq("parent_id", categoryId)
        return builder.query().isEmpty()
    }

    /**
     * Grouping by category_type_id collapses the owner's repeated types to one row each.
     */
    @Throws(SQLException::class)
    fun getCategoryTypesByCategoryId(categoryId: Int): List<DbCategoryTypeNode> {
        val categoryTypeQueryBuilder = dbProvider.categoryTypeDao.queryBuilder()
        categoryTypeQueryBuilder.where()
            .eq("owner_category_id", categoryId)

        categoryTypeQueryBuilder.groupBy("category_type_id")
        return categoryTypeQueryBuilder.query()
    }

    /**
     * Returns ad parameters of the given parameter type in ascending id order. ORMLite's join
     * restricts them to those linked to a category type row with this owner category and type id.
     * The join relies on the foreign-field link between the two entities.
     */
    @Throws(SQLException::class)
    fun getAdParamsForType(
        categoryId: Int,
        categoryType: String,
        parameterType: String
    ): List<DbAdParameterNode> {
        val categoryTypeQueryBuilder = dbProvider.categoryTypeDao.queryBuilder()
        categoryTypeQueryBuilder.where()
            .eq("owner_category_id", categoryId)
            .and()
            .eq("category_type_id", categoryType)

        val adParameterQueryBuilder = dbProvider.adParameterDao.queryBuilder()
        adParameterQueryBuilder.where()
            .eq("parameter_type", parameterType)
        adParameterQueryBuilder.orderBy("id", true)

        return adParameterQueryBuilder.join(categoryTypeQueryBuilder).query()
    }

    @Throws(SQLException::class)
    fun getParametersForAdParam(categoryId: Int): List<DbCategoryParameterValueNode> {
        val builder = dbProvider.categoryParameterValueDao.queryBuilder()
            .where()
            .eq("owner_parameter_id", categoryId)

        return builder.query()
    }

    @Throws(SQLException::class)
    fun getModelsForBrand(
        brand: String,
        parameterType: String,
        modelType: String
    ): List<DbBrandModelNode> {
        // Any model type containing "car" is queried as "car" and every other as "motor", e.g.
        // "cars" gives "car" and "scooter" gives "motor".
        val type = modelType?.let { if (modelType.contains("car")) "car" else "motor" }
        val builder = dbProvider.brandDao.queryBuilder()
            .where()
            .eq("brand", brand)
            .and()
            .eq("parameter_type", parameterType)
            .and()
            .eq("model_type", type)
        return builder.query()
    }

    /**
     * Returns the set the provider built once at construction; no query runs here.
     */
    @Throws(SQLException::class)
    fun getValidListParameters(): Set<String> {
        return dbProvider.validListParameters
    }

    @Throws(SQLException::class)
    fun isValidListParameter(parameter: String): Boolean {
        return getValidListParameters().contains(parameter)
    }
}
