package io

import ads2.GetUserAdsByStatusRequest
import app.ads3.UserAdListPage
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

/**
 * One page of the signed-in account's ads of one status (the my-ads
 * presenter pages through it).
 */
class GetUserAdsUseCase(private val gateway: NetworkAdGatewayImpl) :
    SafeSuspendCall<GetUserAdsByStatusRequest, UserAdListPage>() {

    override suspend fun execute(params: GetUserAdsByStatusRequest): UserAdListPage =
        gateway.getUserAdsByStatus(params.page, params.status)
}
