/*
 * Callback contract the presenter calls on the main thread with either the agent's state or a
 * Failed* state; the delete and save callbacks also receive the model the request was made for.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import com.oblera.scm.evrezo.base.model.SavedSearchModel
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.DeleteSearchState
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SaveSearchState
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchListState

interface SavedSearchesView {
    fun handleGetSavedSearchListResponse(savedSearchesState: SavedSearchListState)

    fun handleDeleteSearchResponse(deleteSearchState: DeleteSearchState, model: SavedSearchModel)

    fun handleSaveSearchResponse(saveSearchState: SaveSearchState, model: SavedSearchModel)
}
