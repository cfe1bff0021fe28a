/*
 * Sealed root of the destinations BoxUtils produces: Country, Capital and UnknownDestination.
 */
package com.oblera.scm.evrezo.d2d

sealed class DeliveryDestination
