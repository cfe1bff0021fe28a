/*
 * Delivery type name that BoxUtils maps from the address_to_locker string.
 */
package com.oblera.scm.evrezo.d2d

object Address2Locker : DeliveryTypeName()
