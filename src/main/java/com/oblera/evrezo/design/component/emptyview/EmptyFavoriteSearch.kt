/*
 * Supplies the default resources for the empty favorite-search state, which EmptyStateView picks
 * when empty_state_type is "3".
 */
package com.oblera.evrezo.design.component.emptyview

import com.oblera.evrezo.design.R

object EmptyFavoriteSearch: EmptyStateViewType(
    defaultBackgroundId = R.drawable.bg_empty_favorite_search,
    defaultIconBackgroundId = R.drawable.bg_icon_empty_favorite_search,
    defaultIcon = R.drawable.ic_empty_favorite_white_36dp,
    defaultText = R.string.empty_state_favorite_search_text
)
