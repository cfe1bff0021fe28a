/*
 * Orange badge, labelled as free delivery to a locker or an address.
 */
package com.oblera.scm.evrezo.d2d

import androidx.annotation.StringRes

class OrangeBadge(@StringRes labelResourceId: Int) : VisibleBadge(labelResourceId)
