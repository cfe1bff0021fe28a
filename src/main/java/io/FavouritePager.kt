package io

import ads2.FetchFavouriteAdsRequest
import ads2.IsFavouriteAdRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import sync.FullScreenGalleryPresenter

/**
 * The favourites pager the ad page's presenter is handed (its fetch use case and the local saved
 * ads store): the presenter's favourite check (the loaded ad's callback, app.chat.handlers.LambdaDispatcher
 * kind 8) asks it whether an ad is among the account's favourites.
 */
class FavouritePager(val fetchFavouriteAds: FetchFavouriteAds, val store: FullScreenGalleryPresenter) {
    /**
     * Reads the favourite ids kept on the device; while they were never loaded, all favourite pages are fetched
     * first and their ids kept (AddFavouriteAd and RemoveFavouriteAd keep them current after that).
     */
    fun execute(request: IsFavouriteAdRequest): Single<Boolean> = Single.fromCallable {
        val ids = store.favouriteAdIds ?: runBlocking { fetchFavouriteAds.process(FetchFavouriteAdsRequest(null)) }
            .mapNotNull { it.listId }.toMutableList().also { store.favouriteAdIds = it }
        request.listId in ids
    }
}
