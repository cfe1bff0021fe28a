package io

import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

/**
 * The ad gateway as the manage-ad view, the extra-services and ValmeTor presenters and the ads loader
 * receive it (the first commit lacks it; the graph builds it from `createAdGateway()`). None of them
 * calls a member of it yet.
 */
class AdApiService(val gateway: NetworkAdGatewayImpl)
