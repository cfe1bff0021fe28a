/*
 * Light orange badge that getForListing picks whenever d2dAvailable is non-null.
 */
package com.oblera.scm.evrezo.d2d

import androidx.annotation.StringRes

class LightOrangeBadge(@StringRes labelResourceId: Int) : VisibleBadge(labelResourceId)
