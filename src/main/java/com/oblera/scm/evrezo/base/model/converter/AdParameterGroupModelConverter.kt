/*
 * Converts one parameter group: label and description are copied, and members are delegated to
 * AdParameterGroupMemberModelConverter. AdParameterGroupMapModelConverter calls it for
 * contactInfo. Null input returns null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdParameterGroupDomainModel
import com.oblera.scm.evrezo.base.model.AdParameterGroupModel

object AdParameterGroupModelConverter :
    ModelConverter<AdParameterGroupModel?, AdParameterGroupDomainModel?> {
    override fun from(from: AdParameterGroupModel?): AdParameterGroupDomainModel? {
        return if (from != null) {
            with(from) {
                AdParameterGroupDomainModel(
                    label,
                    description,
                    AdParameterGroupMemberModelConverter.from(
                        members
                    )
                )
            }
        } else null
    }
}
