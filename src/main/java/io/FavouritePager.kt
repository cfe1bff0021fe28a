package io

import sync.FullScreenGalleryPresenter

/**
 * The favourites pager the ad page's presenter is handed (its fetch use case and the local saved
 * ads store); the presenter calls no member of it.
 */
class FavouritePager(val fetchFavouriteAds: FetchFavouriteAds, val store: FullScreenGalleryPresenter)
