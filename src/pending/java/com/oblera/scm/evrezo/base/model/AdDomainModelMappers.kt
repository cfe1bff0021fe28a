// What of the slice AdDomainModel.2.kt is not yet merged into AdDomainModel.kt (the rest of it stands
// there): its two mappers build another version of AdDomainModel (sellerId, priceProps, props, area,
// description, ...) from another ad model (domain.ad.model.Ad, SuggestionEntity), which the tree does
// not hold; nothing calls them. Pending.
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.BoxStatus
import com.oblera.scm.evrezo.d2d.BoxType
import com.oblera.scm.evrezo.domain.ad.model.Ad
import com.oblera.scm.evrezo.domain.ad.model.AdBadge
import com.oblera.scm.evrezo.domain.ad.model.AdCategory
import com.oblera.scm.evrezo.domain.ad.model.AdPropertyEntity
import com.oblera.scm.evrezo.domain.ad.model.AdStatistics
import com.oblera.scm.evrezo.domain.ad.model.BadgeSubtype
import com.oblera.scm.evrezo.domain.ad.model.BadgeType
import com.oblera.scm.evrezo.domain.ad.model.toAdTypeEntity
import com.oblera.scm.evrezo.domain.area.model.AreaRegionEntity
import com.oblera.scm.evrezo.domain.common.model.AdParameter
import com.oblera.scm.evrezo.domain.common.model.AdParameterValue
import com.oblera.scm.evrezo.domain.common.model.AdPrice
import com.oblera.scm.evrezo.domain.common.model.Image
import com.oblera.scm.evrezo.domain.delivery.model.DeliveryEntity
import com.oblera.scm.evrezo.domain.delivery.model.DeliveryStatus
import com.oblera.scm.evrezo.domain.suggestion.model.SuggestionEntity
import com.oblera.scm.evrezo.model.AdFeatureDomainModel
import com.oblera.scm.evrezo.model.AdStatisticsDomainModel
import com.oblera.scm.evrezo.model.enums.AdType
import java.math.BigDecimal
import java.net.URL

/**
 * Domain Representation of [SuggestionEntity]
 */
fun SuggestionEntity.toAdDomainModel() = AdDomainModel(
    sellerId = id,
    priceProps = AdPricePropertyDomainModel(price = price?.toLongOrNull() ?: 0L),
    imageCount = imageUrl?.let { 1 } ?: 0,
    images = imageUrl?.let { listOf(ImageDomainModel(imageUrl = URL(it))) },
    description = title
)

/**
 * Domain model representation of [Ad]
 */
fun Ad.toAdDomainModel() = AdDomainModel(
    id = id,
    sellerId = sellerId,
    props = AdPropertyDomainModel(label = title),
    adType = AdType.from(adTypeEntity.code),
    area = AdPropertyDomainModel(
        value = area.id.toString(),
        label = area.name
    ),
    category = AdCategoryDomainModel(
        id = category.id.toInt(),
        name = category.name
    ),
    priceProps = AdPricePropertyDomainModel(
        currency = price.currency,
        price = price.amount.toLong(),
        unit = price.unit,
        decimals = price.decimals?.toLong(),
        formattedPrice = price.formatted
    ),
    imageCount = images.size,
    images = images.map {
        // Each image becomes one ImageDomainModel, so the list keeps the source order and its
        // length equals imageCount above. The main url and every size variant url are parsed with
        // java.net.URL, whose constructor throws MalformedURLException on a malformed string, and
        // that aborts the whole mapping. Each size keeps its dimension unchanged.
        ImageDomainModel(
            imageUrl = URL(it.url),
            label = it.label,
            sizes = it.sizes.map { size ->
                ImageSizeVariationDomainModel(
                    dimension = size.dimension,
                    url = URL(size.url)
                )
            }
        )
    },
    description = description,
    phone = phone,
    isUrgent = isUrgent,
    isTopAd = isTopAd,
    email = email,
    externalUrl = externalUrl,
    externalId = externalId,
    postalCode = zipCode,
    website = website,
    creationDate = creationDate,
    adProperty = property?.let {
        // The ad property is optional: a null property yields a null adProperty, and otherwise
        // only its value and label are copied.
        AdPropertyDomainModel(value = it.value, label = it.label)
    },
    latitude = latitude?.let { BigDecimal(it.toString()) },
    longitude = longitude?.let { BigDecimal(it.toString()) },
    parameters = parameters.map {
        // Just above, latitude and longitude are built from the number's toString() text rather
        // than from the double itself, so 1.1 becomes BigDecimal "1.1" instead of the long binary
        // expansion of the double. Here each parameter keeps its key and label, and its order is
        // turned into text, so an order of 3 becomes "3". Values map one to one in order, and an
        // empty parameter list gives an empty list.
        AdParameterDomainModel(
            key = it.key,
            label = it.label,
            order = it.order.toString(),
            values = it.values.map { adParameterValueEntity ->
                AdParameterValueDomainModel(
                    value = adParameterValueEntity.value,
                    label = adParameterValueEntity.label
                )
            }
        )
    },
    parameterGroups = parameterGroup?.let {
        // Only one optional group is read, and it is wrapped as the group field of the map model;
        // a null parameterGroup leaves parameterGroups null. Each member's key comes from the
        // parameter it points to, not from the member itself, while label, value, unit and
        // position are copied as they are.
        AdParameterGroupMapDomainModel(
            group = AdParameterGroupDomainModel(
                key = it.key,
                label = it.label,
                members = it.members.map { member ->
                    AdParameterGroupMemberDomainModel(
                        label = member.label,
                        value = member.value,
                        unit = member.unit,
                        key = member.parameter.key,
                        position = member.position
                    )
                }
            )
        )
    },
    badges = badges.map {
        // A badge's type is taken from its type's key and its color from its style, so the domain
        // model holds plain values rather than the source objects. The regions list maps id and
        // name one to one.
        BadgeDomainModel(
            type = it.type.key,
            text = it.text,
            color = it.style.color,
            regions = it.regions.map { region ->
                BadgeRegionDomainModel(
                    id = region.id,
                    name = region.name
                )
            }
        )
    },
    categories = categories.map {
        // Every extra category is converted the same way as the single category field above, with
        // toInt() on its id.
        AdCategoryDomainModel(
            id = it.id.toInt(),
            name = it.name
        )
    },
    isPromoted = isPromoted,
    statistics = statistics?.let {
        // A null statistics object gives null statistics. Otherwise every counter is stored as
        // text, so 42 views becomes "42". After this block, adStatus is derived from
        // boxStatus.code, and providerType is passed delivery?.type, which is null when there is
        // no delivery. isPublished is the negation of isBlocked, so a blocked ad maps to an
        // unpublished one.
        AdStatisticsDomainModel(
            views = it.views.toString(),
            messages = it.messages.toString(),
            phoneViews = it.phoneViews.toString(),
            favorites = it.favorites.toString(),
            shares = it.shares.toString(),
            reports = it.reports.toString(),
            impressions = it.impressions.toString(),
            clicks = it.clicks.toString(),
            searches = it.searches.toString(),
            replies = it.replies.toString(),
            offers = it.offers.toString()
        )
    },
    isSold = isSold,
    adStatus = BoxStatus.statusConverter(boxStatus.code),
    providerType = BoxProviderLegacy.convert(value = delivery?.type),
    modifiedDate = modifiedDate,
    expiryDate = expiryDate,
    url = url,
    isPublished = !isBlocked
)

