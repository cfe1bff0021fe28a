/*
 * Supplies the default resources for the empty favorite-ad state, type "2". Its icon is the same
 * drawable that EmptyFavoriteSearch uses.
 */
package com.oblera.evrezo.design.component.emptyview

import com.oblera.evrezo.design.R

object EmptyFavoriteAd : EmptyStateViewType(
    defaultBackgroundId = R.drawable.bg_empty_favorite_ad,
    defaultIconBackgroundId = R.drawable.bg_icon_empty_favorite_ad,
    defaultIcon = R.drawable.ic_empty_favorite_white_36dp,
    defaultText = R.string.empty_state_favorite_ad_text,
)
