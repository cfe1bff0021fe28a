/*
 * Maps a nullable AdCategoryModel to an AdCategoryDomainModel carrying only its id and name, and
 * returns null for null input instead of building an empty object.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdCategoryDomainModel
import com.oblera.scm.evrezo.base.model.AdCategoryModel

object AdCategoryModelConverter : ModelConverter<AdCategoryModel?, AdCategoryDomainModel> {
    override fun from(from: AdCategoryModel?): AdCategoryDomainModel? {
        return if (from != null) {
            with(from) {
                AdCategoryDomainModel(
                    id,
                    name
                )
            }
        } else null
    }
}
