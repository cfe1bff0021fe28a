/*
 * Copies the id, label and icon URL of a network home category into a HomeCategory, field for
 * field.
 */
package com.oblera.scm.evrezo.network.category.model.mapper

import app.category4.HomeCategory
import com.oblera.scm.evrezo.network.category.model.NetworkHomeCategory

class NetworkHomeCategoryToHomeCategoryMapper {

    fun map(networkModel: NetworkHomeCategory): HomeCategory {
        return HomeCategory(networkModel.id, networkModel.label, networkModel.iconUrl)
    }
}
