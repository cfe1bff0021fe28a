/*
 * Singleton DeliveryTypeName case alongside Locker2Address and UnknownName, with identity
 * equality.
 */
package com.oblera.scm.evrezo.d2d

object Locker2Locker : DeliveryTypeName()
