/*
 * Singleton DeliveryTypeName case; plain object, so equality is identity-based.
 */
package com.oblera.scm.evrezo.d2d

object Locker2Address : DeliveryTypeName()
