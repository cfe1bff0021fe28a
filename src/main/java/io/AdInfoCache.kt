package io

import io.reactivex.rxjava3.core.Single
import requests.AdViewRequest

/**
 * The ad info cache the ad page's presenter is handed, one per page (the injector builds it with new): the loaded
 * ad's bind (app.chat.handlers.LambdaDispatcher kind 8) counts a view of another user's ad through it. It keeps the
 * ids of the ads viewed on this page; the result tells whether the view was the first one.
 */
class AdInfoCache {
    private val viewedAdIds = HashSet<Long>()

    fun execute(request: AdViewRequest): Single<Boolean> = Single.fromCallable { synchronized(viewedAdIds) { viewedAdIds.add(request.adId) } }
}
