/*
 * Deletion failure result, carrying an optional error message, null by default.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

class FailedDeleteSearch(val errorMessage: String? = null) : DeleteSearchState()
