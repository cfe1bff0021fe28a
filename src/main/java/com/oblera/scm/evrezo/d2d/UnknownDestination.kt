/*
 * Singleton DeliveryDestination case, separate from DeliveryType's null destination.
 */
package com.oblera.scm.evrezo.d2d

object UnknownDestination : DeliveryDestination()
