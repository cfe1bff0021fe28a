/*
 * Builds an app Category tree from a network category, recursing into the children so that every
 * nested level is converted the same way.
 */
package com.oblera.scm.evrezo.network.category.model.mapper

import app.category4.Category
import com.oblera.scm.evrezo.network.category.model.NetworkCategory
import adtype.toAdType as adTypeOf

class NetworkCategoryToCategoryMapper {

    fun map(networkCategory: NetworkCategory): Category {
        return Category(
            id = networkCategory.id,
            name = networkCategory.name,
            level = networkCategory.level,
            order = networkCategory.order,
            parentId = networkCategory.parent,
            isFttvDeclarationNeeded = networkCategory.isFttvDeclarationNeeded,
            children = networkCategory.children.map {
                // Recursion depth follows the nesting in the response, and a leaf with an empty
                // children list ends it.
                map(
                    it
                )
            },
            adTypes = networkCategory.adTypes.map {
                // A missing label becomes an empty string before the ad type is built from the key
                // and label.
                adTypeOf(it.key, it.label.orEmpty())
            }
        )
    }
}
