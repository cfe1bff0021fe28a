/*
 * Circle theme that shows the given text in foregroundColor, auto-sized, while the icon child is
 * hidden.
 */
package com.oblera.evrezo.design.component.circleview

import androidx.annotation.ColorRes

open class TextCircleTheme(val text: String,
                           @ColorRes backgroundColor: Int,
                           @ColorRes borderColor: Int,
                           @ColorRes foregroundColor: Int) : CircleTheme(backgroundColor, borderColor, foregroundColor)
