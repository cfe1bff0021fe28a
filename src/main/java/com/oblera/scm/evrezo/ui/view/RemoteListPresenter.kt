/*
 * Injectable wrapper that looks up a category node by id through CategoriesAgent, passing a
 * possibly null id straight through.
 */
package com.oblera.scm.evrezo.ui.view

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import javax.inject.Inject

class RemoteListPresenter @Inject
constructor(private val categoriesAgent: CategoriesAgent) {

    fun getCategoryById(categoryId: Int?): DbCategoryNode? {
        return categoriesAgent.getCategoryById(categoryId)
    }
}
