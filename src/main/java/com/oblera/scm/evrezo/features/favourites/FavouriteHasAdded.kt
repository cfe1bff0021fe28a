/*
 * Data-free singleton FavouriteEvent subtype, so every use is the same instance.
 */
package com.oblera.scm.evrezo.features.favourites

object FavouriteHasAdded : FavouriteEvent()
