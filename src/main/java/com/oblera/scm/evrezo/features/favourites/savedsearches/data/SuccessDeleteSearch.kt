/*
 * Single shared instance returned when a deletion answers with status 200.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

object SuccessDeleteSearch : DeleteSearchState()
