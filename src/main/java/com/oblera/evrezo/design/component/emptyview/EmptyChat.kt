/*
 * Supplies the default resources EmptyStateView shows for an empty chat, chosen when
 * empty_state_type is "1".
 */
package com.oblera.evrezo.design.component.emptyview

import com.oblera.evrezo.design.R

object EmptyChat : EmptyStateViewType(
    defaultBackgroundId = R.drawable.bg_empty_chat,
    defaultIconBackgroundId = R.drawable.bg_icon_empty_chat,
    defaultIcon = R.drawable.ic_empty_chat_white_36dp,
    defaultText = R.string.empty_state_chat_text,
)
