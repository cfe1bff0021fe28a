/*
 * Common parent type for the results of deleting a saved search.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

sealed class DeleteSearchState
