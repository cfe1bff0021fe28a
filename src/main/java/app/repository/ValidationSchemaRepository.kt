package app.repository

import app.fieldconfig.GetValidationSchemaRequest
import app.network.SafeSuspendCall
import app.network.config.ConfigService

/**
 * Loads the insert form's JSON validation schema for a category and ad type from the config
 * service (written from its caller, the insert form's view model, which subscribes to [fetch]).
 */
class ValidationSchemaRepository(private val configService: ConfigService) :
    SafeSuspendCall<GetValidationSchemaRequest, String>() {

    override suspend fun execute(params: GetValidationSchemaRequest): String =
        configService.getValidationSchema(params.categoryId, params.adTypeId) as String

    fun fetch(request: GetValidationSchemaRequest) = single(request)
}
