/*
 * Callback through which the presenter delivers each page result, success or failure.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.view

import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdListState

interface SavedAdsView {

    fun handleSavedAdsListResponse(savedAdsListState: SavedAdListState)
}
