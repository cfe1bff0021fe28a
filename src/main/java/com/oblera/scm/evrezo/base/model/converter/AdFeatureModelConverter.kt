/*
 * Maps an AdFeatureModel to its domain form. Label, type, activeUntil, active and available are
 * copied directly, while price and parameters go to their own converters, so their results are
 * whatever those converters return. Null input yields null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.model.AdFeatureDomainModel
import com.oblera.scm.evrezo.model.AdFeatureModel

object AdFeatureModelConverter : ModelConverter<AdFeatureModel?, AdFeatureDomainModel> {
    override fun from(from: AdFeatureModel?): AdFeatureDomainModel? {
        return if (from != null) {
            with(from) {
                AdFeatureDomainModel(
                    label,
                    type,
                    activeUntil,
                    active,
                    available,
                    AdPriceModelConverter.from(price),
                    AdParameterModelConverter.from(parameters)
                )
            }
        } else null
    }
}
