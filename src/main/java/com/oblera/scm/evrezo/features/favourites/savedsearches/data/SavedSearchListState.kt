/*
 * Common parent type for the results of loading the saved-search list.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

sealed class SavedSearchListState
