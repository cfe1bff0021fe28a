/*
 * Delivery destination that BoxUtils maps from the country destination string.
 */
package com.oblera.scm.evrezo.d2d

object Country : DeliveryDestination()
