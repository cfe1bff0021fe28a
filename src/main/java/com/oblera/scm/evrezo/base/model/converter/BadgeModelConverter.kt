/*
 * Maps a BadgeModel to a BadgeDomainModel, copying type, label and subtype directly and handing
 * regions to BadgeRegionModelConverter.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.BadgeDomainModel
import com.oblera.scm.evrezo.base.model.BadgeModel

object BadgeModelConverter : ModelConverter<BadgeModel, BadgeDomainModel> {
    override fun from(from: BadgeModel?): BadgeDomainModel? {
        // Null input returns null without calling the region converter.
        return from?.let {
            BadgeDomainModel(
                type = it.type,
                label = it.label,
                subtype = it.subtype,
                regions = BadgeRegionModelConverter.from(it.regions)
            )
        }
    }
}
