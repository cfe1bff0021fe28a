/*
 * Returns an ad by list id. It uses the local gateway's result when loadCachedAd yields one;
 * otherwise it fetches the ad from the network, caches it and records the storage time in
 * preferences.
 */
package io

import app.network.SafeSuspendCall
import ads2.GetAdRequest
import app.ads3.Ad
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import sync.AdCacheChecker as LocalAdGateway

class FetchAndStoreAd(
    val localAdGateway: LocalAdGateway,
    val networkAdGateway: NetworkAdGatewayImpl
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process(input as GetAdRequest)
    }

    suspend fun process(request: GetAdRequest): Ad? {
        // A non-null local hit returns at once, with no network call and no timestamp update.
        localAdGateway.loadCachedAd(request.listId)?.let {
            return it
        }

        val ad = networkAdGateway.getAd(request.listId)

        // Cache the ad and remember when it was stored
        localAdGateway.cachedAd = ad
        // The timestamp is written only after a network fetch, as epoch milliseconds.
        localAdGateway.preferences.preferences.edit()
            .putLong("AD_LAST_STORED_TIME", System.currentTimeMillis())
            .apply()

        return ad
    }
}
