/*
 * FavouriteEvent subtype carrying a Long id, with a new instance per event.
 */
package com.oblera.scm.evrezo.features.favourites

class FavouriteHasDeleted(val id: Long) : FavouriteEvent()
