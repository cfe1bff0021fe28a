/*
 * Adapts ApiV2 responses to the ConfigService contract, passing each network model through an
 * injected mapper. Both field-config methods hit the same endpoint and differ only in which mapper
 * shapes the result; suburb lookup turns HTTP status and body into a LoadResult, and the
 * validation schema comes back as JSON text.
 */
package com.oblera.scm.evrezo.network.config.gateway

import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkPropertyToSuburbMapper
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapper
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapperLegacy
import app.network.config.ConfigService
import app.forms.ErrorBodyConverter
import model.field.FieldConfigLegacy
import app.fieldconfig.OperationType
import app.suburbs.LoadResult
import app.suburbs.SuburbsError
import app.suburbs.SuburbsSuccess
import app.tree.TreeNode

class NetworkConfigGatewayImpl(
    private val api: ApiV2,
    private val configFieldMapperLegacy: NetworkFieldConfigToFieldConfigMapperLegacy,
    private val configFieldMapper: NetworkFieldConfigToFieldConfigMapper,
    private val suburbsMapper: NetworkPropertyToSuburbMapper,
    private val errorResponseConverter: ErrorBodyConverter,
) : ConfigService {
    override suspend fun getFieldConfigs(
        categoryId: Int,
        categoryTypeId: String?,
        operationType: OperationType,
    ): List<TreeNode> =
        api
            .getFieldConfigs(categoryId, categoryTypeId, operationType.value)
            .fieldConfigs
            .mapNotNull { configFieldMapper.map(it) }

    /**
     * Unlike the tree variant, every entry is kept, and the mapper also receives the operation
     * type.
     */
    override suspend fun getFieldConfigsLegacy(
        categoryId: Int,
        categoryTypeId: String?,
        operationType: OperationType,
    ): List<FieldConfigLegacy> =
        api
            .getFieldConfigs(categoryId, categoryTypeId, operationType.value)
            .fieldConfigs
            .map { configFieldMapperLegacy.map(it, operationType) }

    override suspend fun getSuburbs(zipcode: Int): LoadResult {
        // Retrofit returns the Response without throwing on a non-2xx status, so that status is
        // reported as a SuburbsError.
        val response = api.getSuburbs(zipcode)
        return if (response.isSuccessful) {
            // Suburbs of all zipcodes are joined in response order, skipping any the mapper
            // returns null for: two zipcodes with 3 and 2 suburbs, one unmappable, give 4 entries.
            val list =
                response.body()?.let { locationResponse ->
                    locationResponse.zipcodes.flatMap { zipCode ->
                        zipCode.suburbs.mapNotNull { suburbResponse ->
                            suburbsMapper.map(
                                suburbResponse,
                            )
                        }
                    }
                }
            // A null list means a successful status with no body, which is reported as an error
            // with no message.
            if (list != null) {
                SuburbsSuccess(
                    ArrayList(list),
                )
            } else {
                SuburbsError(null)
            }
        } else {
            // The error body is converted first, and then its message is pulled out for the
            // SuburbsError.
            val errorMessage = ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response))
            SuburbsError(errorMessage)
        }
    }

    override suspend fun getValidationSchema(
        categoryId: Int?,
        adType: String?,
    ): String {
        val schema = api.getValidationSchema(categoryId, adType)
        // Gson's JsonObject.toString yields the compact JSON serialization.
        return schema.schema.toString()
    }
}
