package io

import adlist.AdListPage
import ads2.GetAdsRequest
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking

/**
 * A listing's page of ads as an Rx call (the listing presenters subscribe
 * to it, and the graph builds it over the ad gateway): the gateway's page for the request, on the
 * subscribing scheduler.
 */
class AdRepository(private val gateway: NetworkAdGatewayImpl) {
    fun load(request: GetAdsRequest): Single<AdListPage> = Single.fromCallable { runBlocking { gateway.getAds(request) } }
}
