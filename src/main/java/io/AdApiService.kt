package io

import app.ads3.UserAd
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import refs.AdIdRef
import refs.AdRef
import refs.ListIdRef

/**
 * The ad gateway as the presenters of the ad's manage, promote and my-ads screens take it (the
 * first commit lacks it): the graph builds it from `createAdGateway()`. The manage-ad sheet and the
 * my-ads list reload one of the user's ads through [load] before editing it.
 */
class AdApiService(val gateway: NetworkAdGatewayImpl) : SafeSuspendCall<AdRef, UserAd>() {
    override suspend fun execute(params: AdRef): UserAd = when (params) {
        is ListIdRef -> gateway.getUserAdByListId(params.listId)
        is AdIdRef -> gateway.getUserAdByAdId(params.adId)
    }

    fun load(ref: AdRef) = single(ref)
}
