package io

import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

/**
 * Fetches the reasons a user can give for deleting an ad: the delete-reason screen's dependency (the
 * Hilt activity injector builds it over the ad gateway; its presenter shows what this answers).
 */
class AdFetcher(val networkAdGateway: NetworkAdGatewayImpl) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? = networkAdGateway.getDeleteReasons()
}
