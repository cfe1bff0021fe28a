/*
 * Badge with no label, picked for empty type, UNKNOWN or BOX_REMOVED.
 */
package com.oblera.scm.evrezo.d2d

object HiddenBadge : DeliveryBadge()
