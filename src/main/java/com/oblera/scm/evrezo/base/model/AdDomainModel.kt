/*
 * Holds one ad's data in nullable fields, offers shortcuts that look up parameters and badges,
 * converts the ad into the app.ads3 Ad entity, and parcels itself by hand. The getters for city,
 * zipcode, isFree, priceDimension and boxType all go through getFirstParameterValue, which
 * delegates to getParameter. toAd replaces missing values with zeros, empty strings or UNKNOWN
 * enum constants. writeToParcel and Creator.createFromParcel form one protocol in which each
 * nullable non-string field is preceded by an Int presence flag. Both must handle the fields in
 * the same order, so adding or reordering a field means editing both together.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.BoxStatus
import com.oblera.scm.evrezo.d2d.BoxType
import adtype.toAdType as toAdTypeEntity
import app.ads3.Ad
import app.ads3.Badge as AdBadge
import app.ads3.AdCategory
import app.ads3.RefusedReason as AdPropertyEntity
import app.ads3.AdStatistics
import app.ads3.BadgeSubtype
import app.ads3.BadgeType
import app.geo.Region as AreaRegionEntity
import listing.model.Parameter as AdParameter
import listing.model.Property as AdParameterValue
import app.links.Price as AdPrice
import listing.model.Image
import delivery2.BoxProvider as DeliveryEntity
import delivery2.BoxStatus as DeliveryStatus
import com.oblera.scm.evrezo.model.AdFeatureDomainModel
import com.oblera.scm.evrezo.model.AdStatisticsDomainModel
import com.oblera.scm.evrezo.model.enums.AdType
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal
import java.net.URL

/**
 * Every constructor property defaults to null except isChatHidden, which defaults to false, so
 * AdDomainModel() with no arguments builds an empty ad.
 */
data class AdDomainModel(
    val adId: Long? = null,
    val listId: Long? = null,
    val listTime: AdPropertyDomainModel? = null,
    val adType: AdType? = null,

    val region: AdPropertyDomainModel? = null,
    val category: AdCategoryDomainModel? = null,
    val isPhoneHidden: Boolean? = null,
    val isCompanyAd: Boolean? = null,
    val subject: String? = null,
    val body: String? = null,
    val price: AdPricePropertyDomainModel? = null,
    val imageCount: Int? = null,
    val images: List<ImageDomainModel>? = null,
    val adVersion: String? = null,
    val accountListId: String? = null,
    val accountId: String? = null,
    val shopListId: String? = null,
    val url: String? = null,
    val name: String? = null,
    val refusedReason: AdPropertyDomainModel? = null,
    val latitude: BigDecimal? = null,
    val longitude: BigDecimal? = null,
    val parameters: List<AdParameterDomainModel>? = null,
    val paramGroups: AdParameterGroupMapDomainModel? = null,
    val badges: List<BadgeDomainModel>? = null,
    val categoryTree: List<AdCategoryDomainModel>? = null,
    val paidPosition: Boolean? = null,
    val features: List<AdFeatureDomainModel>? = null,
    val statistics: AdStatisticsDomainModel? = null,
    val haPartner: Boolean? = null,
    val boxStatus: BoxStatus? = null,
    val boxProviderLegacy: BoxProviderLegacy? = null,
    val businessId: String? = null,
    val rank: Int? = null,
    val companyName: String? = null,
    val phone: String? = null,
    val status: String? = null,
    val isChatHidden: Boolean? = false
) : Parcelable {
    // These derived getters are recomputed on every access and yield null whenever the field they
    // read is missing.
    val priceValue get() = price?.value
    val categoryId get() = category?.id
    val regionName get() = region?.label
    // city and priceDimension read the label of the parameter's first value, while zipcode and
    // isFree read its raw value, and all four match the key exactly.
    val city: String? get() = getFirstParameterValue("city")?.label
    val zipcode: String? get() = getFirstParameterValue("zipcode")?.value
    val isFree: String? get() = getFirstParameterValue("is_free")?.value
    val priceDimension: String? get() = getFirstParameterValue("price_dimension")?.label
    // Null when images is null or empty.
    val firstImageUrl: URL? get() = images?.firstOrNull()?.url
    // The raw box_type value, which may be null, is handed to BoxType.typeConverter unchanged.
    val boxType get() = BoxType.typeConverter(getFirstParameterValue("box_type")?.value)
    // Each badge getter returns the first badge whose type equals its literal, so only the
    // earliest of several duplicates is seen, and it returns null when badges is null or nothing
    // matches.
    val urgentBadge: BadgeDomainModel? get() = badges?.firstOrNull { it.type == "urgent" }
    val multiRegionBadge: BadgeDomainModel? get() = badges?.firstOrNull { it.type == "multi_region" }
    val galleryBadge: BadgeDomainModel? get() = badges?.firstOrNull { it.type == "gallery" }
    val companyAdBadge: BadgeDomainModel? get() = badges?.firstOrNull { it.type == "company_ad" }
    val d2DBadge: BadgeDomainModel? get() = badges?.firstOrNull { it.type == "d2d_available" }

    // Null when no parameter matches or when the matched parameter has no values.
    fun getFirstParameterValue(parameterKey: String?, fullMatch: Boolean = true): AdParameterValueDomainModel? {
        return getParameter(parameterKey, fullMatch)?.firstValue
    }

    // Returns the first parameter in list order that matches. With fullMatch the key must be
    // equal, and a null key then matches a parameter whose key is null. Without fullMatch the key
    // only has to be a substring, so "box" finds "box_type".
    fun getParameter(parameterKey: String?, fullMatch: Boolean = true): AdParameterDomainModel? {
        return parameters?.find {
            if (fullMatch) {
                it.key == parameterKey
            } else {
                // In substring mode a null key matches nothing, and a parameter with a null key
                // never matches either.
                parameterKey?.let { param ->
                    it.key?.contains(param) == true
                } ?: false
            }
        }
    }

    // Always uses exact matching and returns null when the key is absent; values "a" and "b" give
    // "a,b".
    fun getParameterValue(key: String) = getParameter(key)?.joinedValues

    // Builds the Ad by position, so each argument must stay in the order of Ad's constructor
    // parameters. Missing values become 0, empty strings, false or UNKNOWN constants, so the
    // result carries no null where a default is given here.
    fun toAd(): Ad =
        Ad(
            adId ?: 0L,
            listId,
            accountId,
            accountListId,
            name,
            shopListId,
            businessId,
            companyName,
            listTime?.label.orEmpty(),
            listTime?.value.orEmpty(),
            toAdTypeEntity(adType?.value, ""),
            subject.orEmpty(),
            body.orEmpty(),
            url.orEmpty(),
            AdPrice(
                value = price?.value?.toInt() ?: 0,
                label = price?.label ?: "0 Ft",
                discount = price?.discount,
                oldValue = price?.oldValue?.toInt() ?: 0,
                oldLabel = price?.oldLabel
            ),
            images?.map { Image("${it.url}", "", emptyList()) }.orEmpty(),
            firstImageUrl?.toString(),
            badges?.map {
                // A badge type or subtype string that matches no enum constant's value maps to
                // UNKNOWN rather than failing.
                AdBadge(
                    type = BadgeType.values().find { t -> t.value == it.type }
                        ?: BadgeType.UNKNOWN,
                    subType = BadgeSubtype.values().find { t -> t.value == it.subtype }
                        ?: BadgeSubtype.UNKNOWN,
                    label = it.label,
                    regions = it.regions?.map { r ->
                        AreaRegionEntity(r.id ?: 0, r.name ?: "")
                    } ?: emptyList()
                )
            }.orEmpty(),
            AreaRegionEntity(
                id = region?.key?.toInt() ?: 0,
                name = region?.label.orEmpty()
            ),
            AdCategory(category?.id?.toLong() ?: 0L, category?.name.orEmpty(), false),
            categoryTree?.map { c ->
                AdCategory(
                    c.id?.toLong() ?: 0L,
                    c.name.orEmpty(),
                    false
                )
            }.orEmpty(),
            isPhoneHidden ?: false,
            phone,
            isCompanyAd ?: false,
            adVersion,
            false,
            refusedReason?.let { AdPropertyEntity(it.value.orEmpty(), it.label.orEmpty()) },
            latitude?.toDouble(),
            longitude?.toDouble(),
            paidPosition ?: false,
            haPartner ?: false,
            false,
            statistics?.let {
                AdStatistics(
                    showTotal = it.showTotal?.toInt() ?: 0,
                    showToday = it.showToday?.toInt() ?: 0,
                    showWeek = it.showWeek?.toInt() ?: 0,
                    showMonth = it.showMonth?.toInt() ?: 0,
                    mail = it.mail?.toInt() ?: 0,
                    mailToday = it.mailToday?.toInt() ?: 0,
                    mailMonth = it.mailMonth?.toInt() ?: 0,
                    galleryToday = it.galleryToday?.toInt() ?: 0,
                    galleryMonth = it.galleryMonth?.toInt() ?: 0,
                    position = it.position?.toInt() ?: 0,
                    totalRecords = it.totalRecords?.toInt() ?: 0
                )
            },
            null,
            parameters?.map {
                // Parameter values keep value and label. The order 0 is passed for every parameter.
                AdParameter(
                    key = it.key.orEmpty(),
                    values = it.values?.map { value ->
                        AdParameterValue(
                            value = value.value.orEmpty(),
                            label = value.label.orEmpty()
                        )
                    }.orEmpty(),
                    label = it.label,
                    order = 0
                )
            }.orEmpty(),
            DeliveryEntity.fromValue(boxProviderLegacy?.name),
            DeliveryStatus.values().find { it.value == boxStatus?.status }
                ?: DeliveryStatus.UNKNOWN,
            false,
            null,
            isChatHidden
        )

    // Order is the contract here: every write must line up with the matching read in
    // Creator.createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable numbers, booleans and nested models are preceded by a 0 flag for null or a 1
        // flag for present, followed by the payload.
        if (adId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(adId)
        }
        if (listId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(listId)
        }
        if (listTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            listTime.writeToParcel(out, flags)
        }
        if (adType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by its name, which Creator turns back into the constant with
            // valueOf.
            out.writeString(adType.name)
        }
        if (region == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            region.writeToParcel(out, flags)
        }
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        if (isPhoneHidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean is stored as an Int, with 1 for true and 0 for false.
            out.writeInt(if (isPhoneHidden) 1 else 0)
        }
        if (isCompanyAd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCompanyAd) 1 else 0)
        }
        // Strings carry no presence flag because writeString and readString handle null
        // themselves.
        out.writeString(subject)
        out.writeString(body)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (imageCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageCount)
        }
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list size goes before the elements so the reader knows how many to read; an
            // empty list writes size 0 and comes back empty, not null.
            out.writeInt(images.size)
            for (subclassInstance in images) {
                subclassInstance.writeToParcel(out, flags)
            }
        }
        out.writeString(adVersion)
        out.writeString(accountListId)
        out.writeString(accountId)
        out.writeString(shopListId)
        out.writeString(url)
        out.writeString(name)
        if (refusedReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            refusedReason.writeToParcel(out, flags)
        }
        // BigDecimal is written through Java serialization, which also records null.
        out.writeSerializable(latitude)
        out.writeSerializable(longitude)
        if (parameters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parameters.size)
            for (subclassInstance in parameters) {
                subclassInstance.writeToParcel(out, flags)
            }
        }
        if (paramGroups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paramGroups.writeToParcel(out, flags)
        }
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(badges.size)
            for (subclassInstance in badges) {
                subclassInstance.writeToParcel(out, flags)
            }
        }
        if (categoryTree == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryTree.size)
            for (subclassInstance in categoryTree) {
                subclassInstance.writeToParcel(out, flags)
            }
        }
        if (paidPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (paidPosition) 1 else 0)
        }
        if (features == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(features.size)
            for (subclassInstance in features) {
                subclassInstance.writeToParcel(out, flags)
            }
        }
        if (statistics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            statistics.writeToParcel(out, flags)
        }
        if (haPartner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (haPartner) 1 else 0)
        }
        // These two are written as Parcelables with their class names, so no separate flag is
        // needed.
        out.writeParcelable(boxStatus, flags)
        out.writeParcelable(boxProviderLegacy, flags)
        out.writeString(businessId)
        if (rank == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rank)
        }
        out.writeString(companyName)
        out.writeString(phone)
        out.writeString(status)
        if (isChatHidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isChatHidden) 1 else 0)
        }
    }

    // No file descriptors are written, so the contents flags are 0.
    override fun describeContents() = 0

    // Reads fields in exactly the order writeToParcel wrote them; one read out of place shifts
    // every later field.
    class Creator : Parcelable.Creator<AdDomainModel> {
        override fun createFromParcel(parcel: Parcel): AdDomainModel {
            // Named arguments are evaluated in source order, so the parcel reads happen top to
            // bottom as written.
            return AdDomainModel(
                adId = if (parcel.readInt() == 0) null else parcel.readLong(),
                listId = if (parcel.readInt() == 0) null else parcel.readLong(),
                listTime = if (parcel.readInt() == 0) null else AdPropertyDomainModel.CREATOR.createFromParcel(parcel),
                adType = if (parcel.readInt() == 0) null else AdType.valueOf(parcel.readString()!!),
                region = if (parcel.readInt() == 0) null else AdPropertyDomainModel.CREATOR.createFromParcel(parcel),
                category = if (parcel.readInt() == 0) null else parcelableCreator<AdCategoryDomainModel>().createFromParcel(parcel),
                isPhoneHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isCompanyAd = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                subject = parcel.readString(),
                body = parcel.readString(),
                price = if (parcel.readInt() == 0) null else AdPricePropertyDomainModel.CREATOR.createFromParcel(parcel),
                imageCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                images = if (parcel.readInt() == 0) null else {
                    val value = arrayListOf<ImageDomainModel>()
                    repeat(parcel.readInt()) {
                        value.add(ImageDomainModel.CREATOR.createFromParcel(parcel))
                    }
                    value
                },
                adVersion = parcel.readString(),
                accountListId = parcel.readString(),
                accountId = parcel.readString(),
                shopListId = parcel.readString(),
                url = parcel.readString(),
                name = parcel.readString(),
                refusedReason = if (parcel.readInt() == 0) null else AdPropertyDomainModel.CREATOR.createFromParcel(parcel),
                latitude = parcel.readSerializable() as BigDecimal?,
                longitude = parcel.readSerializable() as BigDecimal?,
                parameters = if (parcel.readInt() == 0) null else {
                    val value = arrayListOf<AdParameterDomainModel>()
                    repeat(parcel.readInt()) {
                        value.add(parcelableCreator<AdParameterDomainModel>().createFromParcel(parcel))
                    }
                    value
                },
                paramGroups = if (parcel.readInt() == 0) null else parcelableCreator<AdParameterGroupMapDomainModel>().createFromParcel(parcel),
                badges = if (parcel.readInt() == 0) null else {
                    val value = arrayListOf<BadgeDomainModel>()
                    repeat(parcel.readInt()) {
                        value.add(BadgeDomainModel.CREATOR.createFromParcel(parcel))
                    }
                    value
                },
                categoryTree = if (parcel.readInt() == 0) null else {
                    val value = arrayListOf<AdCategoryDomainModel>()
                    repeat(parcel.readInt()) {
                        value.add(parcelableCreator<AdCategoryDomainModel>().createFromParcel(parcel))
                    }
                    value
                },
                paidPosition = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                features = if (parcel.readInt() == 0) null else {
                    val value = arrayListOf<AdFeatureDomainModel>()
                    repeat(parcel.readInt()) {
                        value.add(parcelableCreator<AdFeatureDomainModel>().createFromParcel(parcel))
                    }
                    value
                },
                statistics = if (parcel.readInt() == 0) null else AdStatisticsDomainModel.CREATOR.createFromParcel(parcel),
                haPartner = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                boxStatus = parcel.readParcelable(AdDomainModel::class.java.classLoader),
                boxProviderLegacy = parcel.readParcelable(AdDomainModel::class.java.classLoader),
                businessId = parcel.readString(),
                rank = if (parcel.readInt() == 0) null else parcel.readInt(),
                companyName = parcel.readString(),
                phone = parcel.readString(),
                status = parcel.readString(),
                isChatHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AdDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    // Android finds the creator through this static CREATOR field, and @JvmField exposes it as a
    // real Java static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdDomainModel> = Creator()
    }
}
