package app.repository

import app.fieldconfig.GetFieldConfigsRequest
import app.network.SafeSuspendCall
import app.network.config.ConfigService

/**
 * The insert form's field configs for its category and ad type, from the config gateway (the first
 * commit lacks it): the form fetches them (SwitchAction 22) once both are set, and AdInsertHandler 11
 * hands them to the form's sections.
 */
class StoreRepository(private val configService: ConfigService) : SafeSuspendCall<GetFieldConfigsRequest, Any>() {

    override suspend fun execute(params: GetFieldConfigsRequest): Any =
        configService.getFieldConfigs(params.categoryId, params.categoryTypeId, params.operationType) as Any

    fun fetch(request: GetFieldConfigsRequest) = single(request)
}
