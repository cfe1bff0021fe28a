/*
 * Converts a feature price by running both its sms and card entries through
 * AdPricePropertyModelConverter, so either can be null independently of the other. A null price
 * returns null.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.model.AdPriceDomainModel
import com.oblera.scm.evrezo.model.AdPriceModel

object AdPriceModelConverter : ModelConverter<AdPriceModel?, AdPriceDomainModel?> {
    override fun from(from: AdPriceModel?): AdPriceDomainModel? {
        return if (from != null) {
            with(from) {
                AdPriceDomainModel(
                    AdPricePropertyModelConverter.from(sms),
                    AdPricePropertyModelConverter.from(card)
                )
            }
        } else null
    }
}
