package app.repository

import app.fieldconfig.GetValidationSchemaRequest
import app.network.SafeSuspendCall
import app.network.config.ConfigService

import com.networknt.schema.JsonSchema
import com.networknt.schema.JsonSchemaFactory
import com.networknt.schema.SpecVersion

/**
 * Loads the insert form's JSON validation schema for a category and ad type from the config
 * service (written from its caller, the insert form's view model, which subscribes to [fetch] and
 * hands the loaded [JsonSchema] to the form's validator).
 */
class ValidationSchemaRepository(private val configService: ConfigService) :
    SafeSuspendCall<GetValidationSchemaRequest, JsonSchema>() {

    override suspend fun execute(params: GetValidationSchemaRequest): JsonSchema =
        JsonSchemaFactory.getInstance(SpecVersion.VersionFlag.V7)
            .getSchema(configService.getValidationSchema(params.categoryId, params.adTypeId) as String)

    fun fetch(request: GetValidationSchemaRequest) = single(request)
}
