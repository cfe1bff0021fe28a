/*
 * Supplies the default resources for the empty listing state. It is used when the type attribute
 * is missing or unrecognized, and when attrs are absent.
 */
package com.oblera.evrezo.design.component.emptyview

import com.oblera.evrezo.design.R

object EmptyListing : EmptyStateViewType(
    defaultBackgroundId = R.drawable.bg_empty_listing,
    defaultIconBackgroundId = R.drawable.bg_icon_empty_listing,
    defaultIcon = R.drawable.ic_empty_listing_white_36dp,
    defaultText = R.string.empty_state_listing_text,
)
