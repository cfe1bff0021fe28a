/*
 * Fetches the models for a brand and brand type from the v2 API and turns them into value-label
 * pairs.
 */
package com.oblera.scm.evrezo.network.brandmodel.gateway

import brand.api.BrandModelsApi
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.brandmodel.model.mapper.NetworkBrandModelToBrandModelMapper
import valuelabel.ValueLabelPair

class NetworkBrandModelGatewayImpl(
    private val apiV2: ApiV2,
    private val mapper : NetworkBrandModelToBrandModelMapper
) : BrandModelsApi {

    override suspend fun getBrandModels(brand: String, brandType: String): List<ValueLabelPair> {
        val networkResponse = apiV2.getBrandModels(brand, brandType)
        val networkBrandModels = networkResponse.models
        // mapNotNull drops any property the mapper rejects, meaning those without a value.
        return networkBrandModels.mapNotNull { mapper.map(it) }
    }

}
