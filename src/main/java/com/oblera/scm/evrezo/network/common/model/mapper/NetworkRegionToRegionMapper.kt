/*
 * Copies a network region's id and name into a Region unchanged.
 */
package com.oblera.scm.evrezo.network.common.model.mapper

import app.geo.Region
import com.oblera.scm.evrezo.network.common.model.NetworkRegion

class NetworkRegionToRegionMapper {

    fun map(networkModel: NetworkRegion) = Region(id = networkModel.id, name = networkModel.name)
}
