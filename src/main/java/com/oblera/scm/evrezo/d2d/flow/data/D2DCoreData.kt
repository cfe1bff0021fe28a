package com.oblera.scm.evrezo.d2d.flow.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.data.models.PackageDimensions

/**
 * Aggregates the core data points of the D2D flow.
 *
 * @param listId the ad id that has a D2D info
 * @param price the price of the ad
 * @param adVersion the version of the ad
 * @param adSample the sample part of the ad
 * @param dimensions the predicted ad dimensions
 * @param d2dPrice the price of the d2d package
 * @param categoryId category id
 * @param boxProviderLegacy which provider is selected by the user
 * @param isPromotionActive is the ad with promotion
 * @param subject the subject of the ad
 */
data class D2DCoreData @JvmOverloads constructor(
    val listId: Long? = null,
    val price: Long = 0L,
    val adVersion: String? = null,
    val adSample: AdSample? = null,
    val dimensions: PackageDimensions? = null,
    val d2dPrice: Int? = null,
    val categoryId: Int? = null,
    val boxProviderLegacy: BoxProviderLegacy? = NoProvider,
    val isPromotionActive: Boolean = false,
    val subject: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly. Each nullable field is preceded by a
     * 0/1 presence flag, so the reader knows whether a value follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (listId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(listId)
        }
        out.writeLong(price)
        out.writeString(adVersion)
        if (adSample == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            adSample.writeToParcel(out, flags)
        }
        if (dimensions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dimensions.writeToParcel(out, flags)
        }

        if (d2dPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(d2dPrice)
        }
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId)
        }
        // The provider is written as a Parcelable, so the reader needs a class loader to rebuild
        // it.
        out.writeParcelable(boxProviderLegacy, flags)
        // Booleans are written as an int, 1 for true. The reader treats any nonzero value as true.
        out.writeInt(if (isPromotionActive) 1 else 0)
        out.writeString(subject)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<D2DCoreData> = object : Parcelable.Creator<D2DCoreData> {

            // Arguments are positional and read in the same order they were written. Adding or
            // moving a field means changing both methods together.
            override fun createFromParcel(parcel: Parcel): D2DCoreData = D2DCoreData(
                parcel.run {
                    // A 0 flag means listId was null, so no long follows and nothing more is read
                    // for this field.
                    if (readInt() == 0) return@run null
                    readLong()
                },
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<AdSample>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PackageDimensions>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(D2DCoreData::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString()

            )

            override fun newArray(size: Int): Array<D2DCoreData?> = arrayOfNulls(size)
        }
    }
}
