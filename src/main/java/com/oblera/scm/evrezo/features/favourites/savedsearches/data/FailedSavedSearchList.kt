/*
 * List-loading failure result holding an optional error message, null by default.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

class FailedSavedSearchList(private val errorMessage: String? = null) : SavedSearchListState()
