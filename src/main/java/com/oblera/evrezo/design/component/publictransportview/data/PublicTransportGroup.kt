/*
 * Sealed base for a group, holding its title string resource, a leading icon theme and item
 * themes. The adapter renders these in list order, and subclasses are restricted to this package
 * and module.
 */
package com.oblera.evrezo.design.component.publictransportview.data

import androidx.annotation.StringRes
import com.oblera.evrezo.design.component.circleview.IconCircleTheme
import com.oblera.evrezo.design.component.circleview.TextCircleTheme

sealed class PublicTransportGroup(
    @StringRes val titleId: Int,
    val icon: IconCircleTheme,
    val items: List<TextCircleTheme>
)
