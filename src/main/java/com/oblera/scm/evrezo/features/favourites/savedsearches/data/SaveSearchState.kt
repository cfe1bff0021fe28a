/*
 * Common parent type for the results of saving a search.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

sealed class SaveSearchState
