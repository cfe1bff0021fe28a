package com.oblera.scm.evrezo.features.favourites

/**
 * How a favourite operation of [FavouriteHandler] (saving or deleting an ad or a search) ended;
 * a failure may carry the backend's message.
 */
interface FavouriteCallback {
    fun success(message: String? = null)

    fun error(message: String? = null)
}
