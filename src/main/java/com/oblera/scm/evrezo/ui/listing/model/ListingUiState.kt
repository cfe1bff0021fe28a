/*
 * Immutable screen state for a search listing: chosen vertical, loaded items, paging flags, search
 * filters and chips, saved-search status and result counts.
 */
package com.oblera.scm.evrezo.ui.listing.model

import app.ads3.Identifiable
import vertical.Vertical
import app.ui.chips.Chip2 as Chip
import app.parcel2.AfsuProfile

/**
 * Every field has a default, so the no-argument constructor gives the starting state: nothing
 * loaded or loading, canLoadMore true, and no search parameters or profile.
 */
data class ListingUiState(
    val selectedVertical: Vertical = Vertical.GENERALIST,
    val availableVerticals: List<Vertical> = Vertical.ALL,

    val items: List<Identifiable> = emptyList(),

    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val canLoadMore: Boolean = true,

    val searchParameters: SearchParameters? = null,
    val selectedChips: List<Chip> = emptyList(),
    val bottomSheetVisible: Boolean = false,

    val isSearchSaved: Boolean = false,
    val showRemoveSavedSearchDialog: Boolean = false,

    val resultCount: Int = 0,
    val resultCountFormatted: String = "",
    val profile: AfsuProfile? = null,
    val isSaveSearchInfoVisible: Boolean = false,
)
