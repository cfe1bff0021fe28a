package com.oblera.scm.evrezo.network.common.model.mapper

import app.geo.Region
import com.oblera.scm.evrezo.network.common.model.NetworkRegion

internal class NetworkRegionToRegionMapper {

    /**
     * The network name becomes the region title. The id passes through.
     */
    fun map(networkModel: NetworkRegion) = Region(id = networkModel.id, title = networkModel.name)
}
