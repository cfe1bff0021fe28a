/*
 * Maps a BadgeRegionModel to a BadgeRegionDomainModel by copying id and name; BadgeModelConverter
 * uses it for badge regions, and null input yields null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.BadgeRegionDomainModel
import com.oblera.scm.evrezo.base.model.BadgeRegionModel

object BadgeRegionModelConverter : ModelConverter<BadgeRegionModel, BadgeRegionDomainModel> {
    override fun from(from: BadgeRegionModel?): BadgeRegionDomainModel? {
        return from?.let {
            BadgeRegionDomainModel(
                id = it.id,
                name = it.name
            )
        }
    }
}
