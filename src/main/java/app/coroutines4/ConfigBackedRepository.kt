package app.coroutines4

import app.fieldconfig.GetFieldConfigsRequest
import app.network.SafeSuspendCall
import app.network.config.ConfigService

/**
 * The search form's field configs for its category and ad type (the
 * activity injector builds it for SearchPresenter, which names it SearchRepository): the config
 * gateway's older configs (FieldConfigLegacy), which SearchActivity adds one row each.
 */
class ConfigBackedRepository(private val configService: ConfigService) : SafeSuspendCall<GetFieldConfigsRequest, Any>() {

    override suspend fun execute(params: GetFieldConfigsRequest): Any =
        configService.getFieldConfigsLegacy(params.categoryId, params.categoryTypeId, params.operationType) as Any

    fun fetch(request: GetFieldConfigsRequest) = single(request)
}
