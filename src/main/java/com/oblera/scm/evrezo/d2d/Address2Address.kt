/*
 * Delivery type name that BoxUtils maps from the address_to_address string.
 */
package com.oblera.scm.evrezo.d2d

object Address2Address : DeliveryTypeName()
