/*
 * Builds the domain ad from the network AdModel and is the widest of these converters. Scalar
 * fields are copied, each nested structure is handed to its own converter (property, category,
 * price, image, parameter, badge, feature, statistics), and box status and provider are translated
 * by BoxStatus and BoxProviderLegacy. Null input returns null without calling any of them.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.AdDomainModel
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.BoxStatus
import com.oblera.scm.evrezo.model.enums.AdType

object AdModelConverter : ModelConverter<AdModel?, AdDomainModel?> {
    override fun from(from: AdModel?): AdDomainModel? {
        // Arguments are positional up to businessId, so they must follow the AdDomainModel
        // constructor order exactly, and only the last four are named. The image count is
        // images?.size, which is null rather than 0 when the list is absent. AdType.from receives
        // null when type is missing.
        return if (from != null) AdDomainModel(
            from.adId,
            from.listId,
            AdPropertyModelConverter.from(from.listTime),
            AdType.from(from.type?.value),
            AdPropertyModelConverter.from(from.region),
            AdCategoryModelConverter.from(from.category),
            from.phoneHidden,
            from.companyAd,
            from.subject,
            from.body,
            AdPricePropertyModelConverter.from(from.price),
            from.images?.size,
            ImageModelConverter.from(from.images),
            from.adVersion,
            from.accountListId,
            from.accountId,
            from.shopListId,
            from.url,
            from.name,
            AdPropertyModelConverter.from(from.refusedReason),
            from.latitude,
            from.longitude,
            AdParameterModelConverter.from(from.parameters),
            AdParameterGroupMapModelConverter.from(from.paramGroups),
            BadgeModelConverter.from(from.badges),
            AdCategoryModelConverter.from(from.categoryTree),
            from.paidPosition,
            AdFeatureModelConverter.from(from.features),
            AdStatisticsModelConverter.from(from.statistics),
            from.haPartner,
            BoxStatus.statusConverter(from.boxStatus),
            BoxProviderLegacy.convert(from.boxProvider),
            from.businessId,
            companyName = from.companyName,
            phone = from.phone,
            status = from.status,
            isChatHidden = from.isChatHidden
        ) else null
    }

}
