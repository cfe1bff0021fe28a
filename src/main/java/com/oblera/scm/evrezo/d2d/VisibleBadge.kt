/*
 * Holds the label string resource that each colored badge subclass displays.
 */
package com.oblera.scm.evrezo.d2d

import androidx.annotation.StringRes

sealed class VisibleBadge(@StringRes val labelResourceId: Int) : DeliveryBadge()
