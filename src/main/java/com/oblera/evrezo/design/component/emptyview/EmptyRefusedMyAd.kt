/*
 * Supplies the default resources EmptyStateView shows for the refused my-ad empty state, chosen
 * when empty_state_type is "7".
 */
package com.oblera.evrezo.design.component.emptyview

import com.oblera.evrezo.design.R

object EmptyRefusedMyAd : EmptyStateViewType(
    defaultBackgroundId = R.drawable.bg_empty_refused_my_ad,
    defaultIconBackgroundId = R.drawable.bg_icon_empty_refused_my_ad,
    defaultIcon = R.drawable.ic_empty_refused_my_ad_white_36dp,
    defaultText = R.string.empty_state_refused_my_ad_text,
)
