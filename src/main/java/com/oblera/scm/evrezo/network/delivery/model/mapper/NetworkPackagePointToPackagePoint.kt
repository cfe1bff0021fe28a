/*
 * Builds a PackagePoint from a network point and throws IllegalArgumentException when the id is
 * missing. The address is flattened into zip, city and street strings.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.network.delivery.model.NetworkPoint
import delivery2.PackagePoint

class NetworkPackagePointToPackagePoint(
  private val openingHoursMapper: NetworkOpeningHoursMapper
) {

  fun map(model: NetworkPoint): PackagePoint =
    PackagePoint(
      id = model.id ?: throw IllegalArgumentException("ID nem található"),
      name = model.name ?: "",
      zipCode = model.address?.zipCode ?: "",
      city = model.address?.city ?: "",
      street = model.address?.street ?: "",
      description = model.description,
      openingHours = model.openingHours?.let {
        // Null days are removed, so the list can be shorter than seven and no longer keeps fixed
        // weekday positions.
        openingHoursMapper.map(it).filterNotNull()
      } ?: emptyList()
    )
}
