/*
 * Root type for favourite-change events; because it is sealed, its subclasses are fixed at compile
 * time and a when over it can be exhaustive.
 */
package com.oblera.scm.evrezo.features.favourites

sealed class FavouriteEvent
