/*
 * Converts a key/value/label property, which AdModelConverter uses for list time, region and
 * refused reason. Named arguments keep the mapping independent of constructor order, and the safe
 * call returns null for null input.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdPropertyDomainModel
import com.oblera.scm.evrezo.base.model.AdPropertyModel

object AdPropertyModelConverter : ModelConverter<AdPropertyModel?, AdPropertyDomainModel?> {

    override fun from(from: AdPropertyModel?): AdPropertyDomainModel? {
        return from?.let {
            with(it) {
                AdPropertyDomainModel(
                    key = key,
                    value = value,
                    label = label
                )
            }
        }
    }

}
