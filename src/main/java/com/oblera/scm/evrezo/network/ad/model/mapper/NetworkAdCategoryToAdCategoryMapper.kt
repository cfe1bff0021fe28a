/*
 * Converts a network ad category into the app's AdCategory by copying id, name and the FTTV
 * declaration flag unchanged. The class holds no state.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.AdCategory
import com.oblera.scm.evrezo.network.ad.model.NetworkAdCategory

class NetworkAdCategoryToAdCategoryMapper {

    fun map(networkModel: NetworkAdCategory): AdCategory {
        return AdCategory(
            id = networkModel.id,
            name = networkModel.name,
            isFttvDeclarationNeeded = networkModel.isFttvDeclarationNeeded
        )
    }
}
