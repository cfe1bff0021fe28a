/*
 * Single shared instance returned when a save request answers with status 200.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

object SuccessSaveSearch : SaveSearchState()
