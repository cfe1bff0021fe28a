/*
 * Sealed base for delivery type names, implemented by singleton objects like Locker2Locker.
 */
package com.oblera.scm.evrezo.d2d

sealed class DeliveryTypeName
