/*
 * Singleton DeliveryTypeName case alongside Locker2Locker and Locker2Address.
 */
package com.oblera.scm.evrezo.d2d

object UnknownName : DeliveryTypeName()
