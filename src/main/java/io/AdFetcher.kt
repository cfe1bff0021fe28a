package io

import ads2.GetAdRequest
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

/**
 * Fetches an ad by its list id from the network, as FetchAndStoreAd does without the local cache:
 * the delete-reason screen's dependency (the Hilt activity injector builds it over the ad gateway).
 */
class AdFetcher(val networkAdGateway: NetworkAdGatewayImpl) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? = networkAdGateway.getAd((input as GetAdRequest).listId)
}
