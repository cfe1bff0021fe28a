/*
 * Copies a parameter-group member's name, label, value, type and order into its domain counterpart
 * by position, so the argument order must match the domain constructor. Null input returns null.
 * AdParameterGroupModelConverter calls this converter for a group's members.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdParameterGroupMemberDomainModel
import com.oblera.scm.evrezo.base.model.AdParameterGroupMemberModel

object AdParameterGroupMemberModelConverter :
    ModelConverter<AdParameterGroupMemberModel?, AdParameterGroupMemberDomainModel?> {
    override fun from(from: AdParameterGroupMemberModel?): AdParameterGroupMemberDomainModel? {
        return if (from != null) {
            with(from) {
                AdParameterGroupMemberDomainModel(
                    name,
                    label,
                    value,
                    type,
                    order
                )
            }
        } else null
    }
}
