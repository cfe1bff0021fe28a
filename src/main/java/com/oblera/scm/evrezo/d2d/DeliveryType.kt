/*
 * Groups a delivery type's name, optional destination, fee and optional CodType list.
 */
package com.oblera.scm.evrezo.d2d

data class DeliveryType(
    val name: DeliveryTypeName,
    val destination: DeliveryDestination?,
    val fee: Long,
    val codTypes: List<CodType>?
)
