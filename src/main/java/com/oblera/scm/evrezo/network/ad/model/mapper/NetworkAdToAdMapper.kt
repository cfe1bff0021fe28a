/*
 * Converts a network ad response into the app's Ad model. Plain fields are copied as they are,
 * while nested parts (price, images, badges, categories, refused reason, statistics, contact info,
 * parameters) go to injected mappers. Missing optional strings become empty, missing lists become
 * empty lists, and enum-like codes with no matching entry fall back to a default. The mapper keeps
 * no state besides its collaborators, so map can be called repeatedly and in any order.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import adtype.toAdType
import app.ads3.Ad
import app.ads3.AdCategory
import app.ads3.Unspecified
import com.oblera.scm.evrezo.network.ad.model.NetworkAd
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper
import delivery2.BoxProvider
import delivery2.BoxStatus
import app.geo.Region
import clothing.SizeParser
import java.util.Locale

/**
 * The same priceMapper handles the main price and both buyer-protection amounts. The same
 * categoryMapper handles the single category and every entry of the category tree.
 */
class NetworkAdToAdMapper(
    private val priceMapper: NetworkPriceToPriceMapper,
    private val imageMapper: NetworkImageToImageMapper,
    private val badgeMapper: NetworkBadgeToBadgeMapper,
    private val categoryMapper: NetworkAdCategoryToAdCategoryMapper,
    private val refusedReasonMapper: NetworkRefusedReasonToRefusedReasonMapper,
    private val statisticsMapper: NetworkAdStatisticsToAdStatisticsMapper,
    private val contactInfoMapper: NetworkContactInfoToContactInfoMapper,
    private val parameterMapper: NetworkParameterToParameterMapper,
) {
    /**
     * Builds one Ad per call. The category comes from the ad's own category when present,
     * otherwise from the last tree entry. For example, a null category with tree [Home, Furniture]
     * yields Furniture as the category and both entries in categoryTree. With neither present it
     * yields AdCategory(0L, "", false). A missing type gives Unspecified.EMPTY, and a missing
     * region value gives region id 0 with the label kept. A boxStatus that no BoxStatus entry
     * matches becomes UNKNOWN. Package size is upper-cased with Locale.ROOT before parsing, so "m"
     * reaches SizeParser as "M" on every device locale. Each parameter is mapped together with the
     * ad's listId.
     */
    fun map(networkModel: NetworkAd): Ad =
        Ad(
            adId = networkModel.adId,
            listId = networkModel.listId,
            accountId = networkModel.accountId,
            accountListId = networkModel.accountListId,
            userName = networkModel.userName,
            shopListId = networkModel.shopListId,
            businessId = networkModel.businessId,
            companyName = networkModel.companyName,
            listTime = networkModel.listTime?.label.orEmpty(),
            listValue = networkModel.listTime?.value.orEmpty(),
            type = networkModel.type?.run { toAdType(value, label.orEmpty()) } ?: Unspecified.EMPTY,
            subject = networkModel.subject,
            body = networkModel.body.orEmpty(),
            url = networkModel.url,
            price = priceMapper.map(networkModel.price),
            images = networkModel.images.orEmpty().map { imageMapper.map(it) },
            badges = networkModel.badges.orEmpty().map { badgeMapper.map(it) },
            region = Region(networkModel.region.value?.toInt() ?: 0, networkModel.region.label.orEmpty()),
            // Falls back to the last (most specific) entry of the category tree
            category = networkModel.category?.let { categoryMapper.map(it) } ?: networkModel.categoryTree?.lastOrNull()
            ?.let { categoryMapper.map(it) } ?: AdCategory(0L, "", false),
            categoryTree = networkModel.categoryTree.orEmpty().map { categoryMapper.map(it) },
            phoneHidden = networkModel.phoneHidden,
            phone = networkModel.phone,
            companyAd = networkModel.companyAd,
            adVersion = networkModel.adVersion,
            canEmail = networkModel.canEmail,
            refusedReason = networkModel.refusedReason?.let { refusedReasonMapper.map(it) },
            latitude = networkModel.latitude,
            longitude = networkModel.longitude,
            paidPosition = networkModel.paidPosition,
            haPartner = networkModel.haPartner,
            haSync = networkModel.haSync,
            statistics = networkModel.statistics?.let { statisticsMapper.map(it) },
            contactInfo = networkModel.paramGroups?.contactInfo?.let { contactInfoMapper.map(it) },
            parameters = networkModel.parameters.orEmpty().map { parameterMapper.map(it, networkModel.listId) },
            boxProvider = BoxProvider.fromValue(networkModel.boxProvider),
            boxStatus = BoxStatus.values().find { it.value == networkModel.boxStatus } ?: BoxStatus.UNKNOWN,
            publicTransportationAvailable = networkModel.publicTransportationAvailable,
            logoUrl = networkModel.logoUrl,
            chatHidden = networkModel.chatHidden,
            packageSize = networkModel.packageSize?.uppercase(Locale.ROOT)?.let { SizeParser.parseSize(it) },
            buyerProtectionFee = networkModel.buyerProtectionFee?.let { priceMapper.map(it) },
            priceWithBuyerProtectionFee = networkModel.priceWithBuyerProtectionFee?.let { priceMapper.map(it) },
        )
}
