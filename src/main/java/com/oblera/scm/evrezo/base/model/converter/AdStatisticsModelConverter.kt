/*
 * Maps an AdStatisticsModel to an AdStatisticsDomainModel as a stateless singleton ModelConverter,
 * copying every show, mail, gallery, position and record-count value field by field.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.model.AdStatisticsDomainModel
import com.oblera.scm.evrezo.model.AdStatisticsModel

object AdStatisticsModelConverter : ModelConverter<AdStatisticsModel, AdStatisticsDomainModel> {
    override fun from(from: AdStatisticsModel?): AdStatisticsDomainModel? {
        // A null input yields null rather than an empty domain object; otherwise each value passes
        // through unchanged, with no defaults or conversion.
        return from?.let {
            AdStatisticsDomainModel(
                showTotal = it.showTotal,
                showToday = it.showToday,
                showWeek = it.showWeek,
                showMonth = it.showMonth,
                mail = it.mail,
                mailToday = it.mailToday,
                mailMonth = it.mailMonth,
                galleryToday = it.galleryToday,
                galleryMonth = it.galleryMonth,
                position = it.position,
                totalRecords = it.totalRecords
            )
        }
    }
}
