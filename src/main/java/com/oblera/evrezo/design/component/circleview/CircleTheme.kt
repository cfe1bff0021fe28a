/*
 * Holds the three color resource IDs that every circle theme supplies.
 */
package com.oblera.evrezo.design.component.circleview

import androidx.annotation.ColorRes

abstract class CircleTheme(@ColorRes val backgroundColor: Int,
                         @ColorRes val borderColor: Int,
                         @ColorRes val foregroundColor: Int)
