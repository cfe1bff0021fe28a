/*
 * Copies discount, value, label, oldValue and oldLabel into AdPricePropertyDomainModel by
 * position. It handles both the ad's own price in AdModelConverter and the sms and card entries in
 * AdPriceModelConverter. Null input gives null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdPricePropertyDomainModel
import com.oblera.scm.evrezo.base.model.AdPricePropertyModel

object AdPricePropertyModelConverter : ModelConverter<AdPricePropertyModel?, AdPricePropertyDomainModel?> {

    override fun from(from: AdPricePropertyModel?): AdPricePropertyDomainModel? {
        return if (from != null) {
            with(from) {
                AdPricePropertyDomainModel(
                    discount,
                    value,
                    label,
                    oldValue,
                    oldLabel
                )
            }
        } else null
    }
}
