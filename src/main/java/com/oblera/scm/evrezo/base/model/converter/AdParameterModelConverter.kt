/*
 * Converts an ad parameter by copying key, label and order and running values through
 * AdParameterValueModelConverter. values is a named argument placed in its own position, so it
 * must stay the second constructor parameter for label and order to bind positionally.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdParameterDomainModel
import com.oblera.scm.evrezo.base.model.AdParameterModel

object AdParameterModelConverter : ModelConverter<AdParameterModel?, AdParameterDomainModel> {
    override fun from(from: AdParameterModel?): AdParameterDomainModel? {
        return if (from != null) {
            with(from) {
                AdParameterDomainModel(
                    key,
                    values = AdParameterValueModelConverter.from(values),
                    label,
                    order
                )
            }
        } else null
    }
}
