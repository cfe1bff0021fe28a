/*
 * Describes one empty-state look: fixed default resource ids plus nullable overrides that
 * EmptyStateView fills from XML and uses instead of the defaults when they are non-null.
 */
package com.oblera.evrezo.design.component.emptyview

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class EmptyStateViewType(
    @DrawableRes val defaultBackgroundId: Int,
    @DrawableRes val defaultIconBackgroundId: Int,
    @DrawableRes val defaultIcon: Int,
    @StringRes val defaultText: Int,

    var background: Drawable? = null,
    var iconBackground: Drawable? = null,
    var icon: Drawable? = null,
    var text: String? = null,
)
