/*
 * Grey badge that DeliveryBadge picks for in-progress or pending-confirm boxes.
 */
package com.oblera.scm.evrezo.d2d

import androidx.annotation.StringRes

class GreyBadge(@StringRes labelResourceId: Int) : VisibleBadge(labelResourceId)
