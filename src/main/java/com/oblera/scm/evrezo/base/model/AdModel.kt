/*
 * Holds one ad as Gson reads it from JSON, using the @SerializedName keys, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes every property in declaration
 * order, and CREATOR.createFromParcel reads them back in the same order. A parcel stores no field
 * names, so the two methods must stay in lockstep. Nullable numbers, booleans, nested models and
 * lists are preceded by an int flag, 0 for null and 1 for present. Strings rely on writeString,
 * which carries null itself, and the BigDecimal coordinates go through writeSerializable. Nested
 * models write and read their own layouts through their writeToParcel and CREATOR.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.model.AdFeatureModel
import com.oblera.scm.evrezo.model.AdStatisticsModel
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor, and any JSON key that is absent leaves its property null. Because it is a data
 * class, equals, hashCode and copy cover all of these properties.
 */
data class AdModel(

    @SerializedName("ad_id" ) val adId : Long? = null,
    @SerializedName("list_id" ) val listId : Long? = null,
    @SerializedName("list_time" ) val listTime : AdPropertyModel? = null,
    @SerializedName("type" ) val type : AdPropertyModel? = null,
    @SerializedName("region" ) val region : AdPropertyModel? = null,
    @SerializedName("category" ) val category : AdCategoryModel? = null,
    @SerializedName("category_tree" ) val categoryTree : List<AdCategoryModel>? = null,
    @SerializedName("phone_hidden" ) val phoneHidden : Boolean? = null,
    @SerializedName("company_ad" ) val companyAd : Boolean? = null,
    @SerializedName("subject" ) val subject : String? = null,
    @SerializedName("body" ) val body : String? = null,
    @SerializedName("price" ) val price : AdPricePropertyModel? = null,
    @SerializedName("images" ) val images : List<ImageModel>? = null,
    @SerializedName("ad_version" ) val adVersion : String? = null,
    @SerializedName("account_list_id" ) val accountListId : String? = null,
    @SerializedName("account_id" ) val accountId : String? = null,
    @SerializedName("shop_list_id" ) val shopListId : String? = null,
    @SerializedName("can_email" ) val canEmail : Boolean? = null,
    @SerializedName("url" ) val url : String? = null,
    @SerializedName("name" ) val name : String? = null,
    @SerializedName("refused_reason" ) val refusedReason : AdPropertyModel? = null,
    @SerializedName("latitude" ) val latitude : BigDecimal? = null,
    @SerializedName("longitude" ) val longitude : BigDecimal? = null,
    @SerializedName("parameters" ) val parameters : List<AdParameterModel>? = null,
    @SerializedName("param_groups" ) val paramGroups : AdParameterGroupMapModel? = null,
    @SerializedName("badges" ) val badges : List<BadgeModel>? = null,
    @SerializedName("features" ) val features : List<AdFeatureModel>? = null,
    @SerializedName("statistics" ) val statistics : AdStatisticsModel? = null,
    @SerializedName("ha_partner" ) val haPartner : Boolean? = null,
    @SerializedName("ha_sync" ) val haSync : Boolean? = null,
    @SerializedName("chatHidden" ) val isChatHidden : Boolean? = null,
    @SerializedName("paid_position" ) val paidPosition : Boolean? = null,
    @SerializedName("imageUrl" ) val imageUrl : String? = null,
    @SerializedName("box_status" ) val boxStatus : String? = null,
    @SerializedName("box_provider" ) val boxProvider : String? = null,
    @SerializedName("business_id" ) val businessId : String? = null,
    @SerializedName("company_name" ) val companyName : String? = null,
    @SerializedName("phone" ) val phone : String? = null,
    @SerializedName("status" ) val status : String? = null,

) : Parcelable {
    // Nullable values are preceded by a presence flag; lists additionally carry their size.
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = parcel.run {
        // For a Long, the flag comes first and the value only when present. For example, adId = 42
        // writes the ints 1 then the long 42, while null writes a single 0 and the reader then
        // skips readLong.
        if (adId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(adId)
        }
        if (listId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(listId)
        }
        if (listTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested model appends its own fields right after the flag. The reader must call
            // AdPropertyModel.CREATOR at this same position, or every later read is shifted.
            listTime.writeToParcel(parcel, flags)
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        if (region == null) {
            writeInt(0)
        } else {
            writeInt(1)
            region.writeToParcel(parcel, flags)
        }
        if (category == null) {
            writeInt(0)
        } else {
            writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        // A list writes the flag, then its size, then each element. Three categories give 1, 3 and
        // then three nested blocks. An empty list writes 1, 0 and comes back as an empty list, not
        // null.
        if (categoryTree == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categoryTree.size)
            for (item in categoryTree) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A Boolean? takes two ints: the presence flag and then 1 or 0. So false writes 1, 0, true
        // writes 1, 1, and null writes just 0.
        if (phoneHidden == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (phoneHidden) 1 else 0)
        }
        if (companyAd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (companyAd) 1 else 0)
        }
        // writeString accepts null directly, so strings need no presence flag, and readString
        // returns null for them.
        writeString(subject)
        writeString(body)
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(images.size)
            for (item in images) {
                item.writeToParcel(parcel, flags)
            }
        }
        writeString(adVersion)
        writeString(accountListId)
        writeString(accountId)
        writeString(shopListId)
        if (canEmail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (canEmail) 1 else 0)
        }
        writeString(url)
        writeString(name)
        if (refusedReason == null) {
            writeInt(0)
        } else {
            writeInt(1)
            refusedReason.writeToParcel(parcel, flags)
        }
        // BigDecimal is written as a Java Serializable, and Parcel also accepts null here. The
        // reader casts the result back to BigDecimal?.
        writeSerializable((latitude))
        writeSerializable((longitude))
        if (parameters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(parameters.size)
            for (item in parameters) {
                item.writeToParcel(parcel, flags)
            }
        }
        // paramGroups is a single nested model rather than a list, so it writes only the flag and
        // then its own contents, with no size.
        if (paramGroups == null) {
            writeInt(0)
        } else {
            writeInt(1)
            paramGroups.writeToParcel(parcel, flags)
        }
        if (badges == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(badges.size)
            for (item in badges) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (features == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(features.size)
            for (item in features) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (statistics == null) {
            writeInt(0)
        } else {
            writeInt(1)
            statistics.writeToParcel(parcel, flags)
        }
        if (haPartner == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (haPartner) 1 else 0)
        }
        if (haSync == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (haSync) 1 else 0)
        }
        // isChatHidden is read from the JSON key "chatHidden". In the parcel it sits in plain
        // declaration order between haSync and paidPosition.
        if (isChatHidden == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isChatHidden) 1 else 0)
        }
        if (paidPosition == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (paidPosition) 1 else 0)
        }
        writeString(imageUrl)
        writeString(boxStatus)
        writeString(boxProvider)
        writeString(businessId)
        writeString(companyName)
        writeString(phone)
        // status is the last value written. A new property must go at the same position in both
        // writeToParcel and createFromParcel.
        writeString(status)
    }

    // Returns 0 because nothing in this layout writes a file descriptor.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes it to Android as the static CREATOR field it looks up
    // when rebuilding AdModel instances from a parcel.
    companion object CREATOR : Parcelable.Creator<AdModel> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site. Listing them
         * in write order is what makes each read consume the matching bytes.
         */
        override fun createFromParcel(parcel: android.os.Parcel): AdModel = parcel.run {
            AdModel(
                adId = if (readInt() == 0) null else {
                    // This read happens only when the flag just read is nonzero, which mirrors the
                    // branch in writeToParcel.
                    readLong()
                }, 
                listId = if (readInt() == 0) null else {
                    readLong()
                }, 
                listTime = if (readInt() == 0) null else {
                    AdPropertyModel.CREATOR.createFromParcel(parcel)
                }, 
                type = if (readInt() == 0) null else {
                    AdPropertyModel.CREATOR.createFromParcel(parcel)
                }, 
                region = if (readInt() == 0) null else {
                    AdPropertyModel.CREATOR.createFromParcel(parcel)
                }, 
                category = if (readInt() == 0) null else {
                    // parcelableCreator from kotlinx.parcelize looks up AdCategoryModel's creator
                    // at runtime. Other nested types use their CREATOR directly, but either way
                    // the creator must read exactly what writeToParcel wrote.
                    parcelableCreator<AdCategoryModel>().createFromParcel(parcel)
                }, 
                categoryTree = if (readInt() == 0) null else {
                    // The int read inside repeat is the size written before the elements. The list
                    // is built as a MutableList but stored as a read-only List.
                    mutableListOf<AdCategoryModel>().apply {
                        repeat(readInt()) {
                            add(parcelableCreator<AdCategoryModel>().createFromParcel(parcel))
                        }
                    }
                }, 
                phoneHidden = if (readInt() == 0) null else {
                    // Any nonzero int reads back as true, matching the 1 or 0 written for the
                    // value.
                    readInt() != 0
                }, 
                companyAd = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                subject = readString(),
                body = readString(),
                price = if (readInt() == 0) null else {
                    // The price block is read with AdPricePropertyModel.CREATOR, the counterpart
                    // of price.writeToParcel.
                    AdPricePropertyModel.CREATOR.createFromParcel(parcel)
                }, 
                images = if (readInt() == 0) null else {
                    mutableListOf<ImageModel>().apply {
                        repeat(readInt()) {
                            add(ImageModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, 
                adVersion = readString(),
                accountListId = readString(),
                accountId = readString(),
                shopListId = readString(),
                canEmail = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                url = readString(),
                name = readString(),
                refusedReason = if (readInt() == 0) null else {
                    AdPropertyModel.CREATOR.createFromParcel(parcel)
                }, 
                latitude = readSerializable() as BigDecimal?,
                longitude = readSerializable() as BigDecimal?,
                parameters = if (readInt() == 0) null else {
                    mutableListOf<AdParameterModel>().apply {
                        repeat(readInt()) {
                            add(AdParameterModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, 
                paramGroups = if (readInt() == 0) null else {
                    AdParameterGroupMapModel.CREATOR.createFromParcel(parcel)
                }, 
                badges = if (readInt() == 0) null else {
                    mutableListOf<BadgeModel>().apply {
                        repeat(readInt()) {
                            add(BadgeModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, 
                features = if (readInt() == 0) null else {
                    mutableListOf<AdFeatureModel>().apply {
                        repeat(readInt()) {
                            // Like category, features uses parcelableCreator, here for
                            // AdFeatureModel, to read each element in turn.
                            add(parcelableCreator<AdFeatureModel>().createFromParcel(parcel))
                        }
                    }
                }, 
                statistics = if (readInt() == 0) null else {
                    AdStatisticsModel.CREATOR.createFromParcel(parcel)
                }, 
                haPartner = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                haSync = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                isChatHidden = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                paidPosition = if (readInt() == 0) null else {
                    readInt() != 0
                }, 
                imageUrl = readString(),
                boxStatus = readString(),
                boxProvider = readString(),
                businessId = readString(),
                companyName = readString(),
                phone = readString(),
                status = readString(),

            )
        }

        /**
         * Parcel calls this when reading an array of AdModel. It returns an array of the requested
         * size with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<AdModel?> = arrayOfNulls(size)
    }
}
