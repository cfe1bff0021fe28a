/*
 * Wraps a converted parameter group in an AdParameterGroupMapDomainModel. contactInfo is the only
 * source field read, and AdParameterGroupModelConverter converts it. A null map gives null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdParameterGroupMapDomainModel
import com.oblera.scm.evrezo.base.model.AdParameterGroupMapModel

object AdParameterGroupMapModelConverter :
    ModelConverter<AdParameterGroupMapModel?, AdParameterGroupMapDomainModel?> {
    override fun from(from: AdParameterGroupMapModel?): AdParameterGroupMapDomainModel? {
        return if (from != null) {
            with(from) {
                AdParameterGroupMapDomainModel(
                    AdParameterGroupModelConverter.from(
                        contactInfo
                    )
                )
            }
        } else null
    }
}
