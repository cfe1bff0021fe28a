/*
 * Circle theme that shows a drawable icon tinted with foregroundColor, while the text child is
 * hidden.
 */
package com.oblera.evrezo.design.component.circleview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

open class IconCircleTheme(@DrawableRes val icon: Int,
                           @ColorRes backgroundColor: Int,
                           @ColorRes borderColor: Int,
                           @ColorRes foregroundColor: Int) : CircleTheme(backgroundColor, borderColor, foregroundColor)
