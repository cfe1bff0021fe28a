/*
 * Converts an auth DTO into the IntegrationAuth model by copying only its flow URL; as an RxJava
 * Function it can be passed straight to map.
 */
package com.fenlelia.messaging.core.integration.data.model

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationAuthDTO
import io.reactivex.functions.Function

internal class IntegrationAuthMapper : Function<IntegrationAuthDTO, IntegrationAuth> {

    override fun apply(integrationAuthDTO: IntegrationAuthDTO): IntegrationAuth {
        return IntegrationAuth(
            flowUrl = integrationAuthDTO.flowUrl
        )
    }
}
