/*
 * Save failure result with an optional error message, null by default.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

class FailedSaveSearch(val errorMessage: String? = null) : SaveSearchState()
