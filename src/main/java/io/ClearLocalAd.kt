/*
 * Drops the ad held in the local gateway's cachedAd field. The input is ignored and the call
 * returns Unit.
 */
package io

import app.network.SafeSuspendCall
import sync.AdCacheChecker as LocalAdGateway

class ClearLocalAd(
    val localAdGateway: LocalAdGateway
) : SafeSuspendCall<Any?, Any?>() {
    override suspend fun execute(input: Any?): Any? {
        return process()
    }

    suspend fun process() {
        localAdGateway.cachedAd = null
    }
}
