/*
 * Converts a network badge into a Badge by resolving its type and subtype codes to enum entries,
 * falling back to UNKNOWN for unmatched codes. Its regions are mapped through
 * NetworkRegionToRegionMapper, and a null region list gives an empty one.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.Badge
import app.ads3.BadgeSubtype
import app.ads3.BadgeType
import com.oblera.scm.evrezo.network.ad.model.NetworkBadge
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper

class NetworkBadgeToBadgeMapper(
    private val regionMapper: NetworkRegionToRegionMapper,
) {
    fun map(networkModel: NetworkBadge): Badge =
        Badge(
            type = BadgeType.values().find { it.value == networkModel.type } ?: BadgeType.UNKNOWN,
            subType = BadgeSubtype.values().find { it.value == networkModel.subtype } ?: BadgeSubtype.UNKNOWN,
            label = networkModel.label,
            regions = networkModel.regions.orEmpty().map { regionMapper.map(it) },
        )
}
