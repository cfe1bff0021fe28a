/*
 * Fetches the home categories from the API and maps each one with the injected mapper, returning
 * an empty list when none come back.
 */
package com.oblera.scm.evrezo.network.category.gateway

import app.category4.HomeCategory
import app.category3.HomeCategoryRepository
import com.oblera.scm.evrezo.network.api.ApiHomeCategories
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkHomeCategoryToHomeCategoryMapper
import app.config2.RemoteConfigHelper

class NetworkHomeCategoryGatewayImpl(
    val api: ApiHomeCategories,
    val mapper: NetworkHomeCategoryToHomeCategoryMapper,
    val configValues: RemoteConfigHelper,
) : HomeCategoryRepository {

    override suspend fun getHomeCategories(): List<HomeCategory> {
        // A null categories field is treated as empty rather than as an error.
        return api.getHomeCategories().categories?.map(mapper::map) ?: emptyList()
    }
}
