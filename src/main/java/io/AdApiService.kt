package io

import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

/**
 * The ad gateway as the presenters of the ad's manage, promote and my-ads screens take it (the
 * first commit lacks it): the graph builds it from `createAdGateway()`; none of them calls it yet.
 */
class AdApiService(val gateway: NetworkAdGatewayImpl)
