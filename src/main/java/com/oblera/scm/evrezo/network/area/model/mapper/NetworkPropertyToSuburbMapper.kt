/*
 * Turns a property into a Suburb, or returns null when its value is null; a null label becomes an
 * empty name.
 */
package com.oblera.scm.evrezo.network.area.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import app.geo.Suburb

class NetworkPropertyToSuburbMapper {
    fun map(property: NetworkProperty) = property.value?.let {
        Suburb(it, property.label.orEmpty())
    }
}
