/*
 * Callbacks the adapter fires when a saved-search row is tapped or its delete icon pressed.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import com.oblera.scm.evrezo.base.model.SavedSearchModel

interface SavedSearchItemListener {
    fun openList(search: SavedSearchModel)
    fun deleteList(search: SavedSearchModel)
}
