/*
 * Delivery destination that BoxUtils maps from the capital destination string.
 */
package com.oblera.scm.evrezo.d2d

object Capital : DeliveryDestination()
