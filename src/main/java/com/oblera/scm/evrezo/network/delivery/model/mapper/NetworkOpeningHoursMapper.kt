/*
 * Builds a fixed seven-element list ordered Monday to Sunday from weekly opening hours. A missing
 * day stays as null in its slot, and a missing name or hours becomes an empty string.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.network.delivery.model.NetworkOpeningHours
import delivery2.Day

class NetworkOpeningHoursMapper {
  /**
   * Callers that want only the days present must drop the nulls themselves.
   */
  fun map(model: NetworkOpeningHours): List<Day?> =
    listOf(
      model.monday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.tuesday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.wednesday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.thursday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.friday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.saturday?.let { Day(it.name ?: "", it.hours ?: "") },
      model.sunday?.let { Day(it.name ?: "", it.hours ?: "") }
    )
}
