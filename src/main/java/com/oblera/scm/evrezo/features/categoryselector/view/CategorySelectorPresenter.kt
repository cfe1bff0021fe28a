/*
 * Passes category lookups straight to CategoriesAgent with no logic of its own, except that the
 * single-category lookup keeps only the first of the agent's results.
 */
package com.oblera.scm.evrezo.features.categoryselector.view

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import javax.inject.Inject

class CategorySelectorPresenter @Inject
constructor(private val categoriesAgent: CategoriesAgent) {

    fun getChildCategoriesById(categoryId: Int?): List<DbCategoryNode>? {
        return categoriesAgent.getChildCategoriesById(categoryId)
    }

    fun getCategoryById(categoryId: Int?): DbCategoryNode? {
        // The agent returns a list for an id, so the first entry is used, and both an empty list
        // and a null list give null.
        return categoriesAgent.getCategoriesById(categoryId)?.firstOrNull()
    }

    fun getCategoryTypesByCategoryId(parentCategoryId: Int?): List<DbCategoryTypeNode>? {
        return categoriesAgent.getCategoryTypesByCategoryId(parentCategoryId)
    }

    fun isElectronicsCategory(selectedCategory: Int?): Boolean {
        return categoriesAgent.isElectronicsCategory(selectedCategory)
    }
}
