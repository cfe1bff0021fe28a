/*
 * Copies a parameter value's key, value and label into AdParameterValueDomainModel.
 * AdParameterModelConverter calls it for each parameter's values, and null input gives null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdParameterValueDomainModel
import com.oblera.scm.evrezo.base.model.AdParameterValueModel

object AdParameterValueModelConverter : ModelConverter<AdParameterValueModel?, AdParameterValueDomainModel> {
    override fun from(from: AdParameterValueModel?): AdParameterValueDomainModel? {
        return if (from != null) {
            with(from) {
                AdParameterValueDomainModel(
                    key,
                    value,
                    label
                )
            }
        } else null
    }
}
