/*
 * Holds an ad's view, mail and gallery counters plus its position and record total, all as
 * nullable strings that Gson reads from JSON, and lets the object pass between Android components
 * through a Parcel. writeToParcel and CREATOR must handle the eleven fields in the same order,
 * because a Parcel stores values without names.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so a JSON key
 * that is absent leaves its field null.
 */
data class AdStatisticsModel(

        @SerializedName("show_total")
        val showTotal: String? = null,

        @SerializedName("show_today")
        val showToday: String? = null,

        @SerializedName("show_week")
        val showWeek: String? = null,

        @SerializedName("show_month")
        val showMonth: String? = null,

        @SerializedName("mail")
        val mail: String? = null,

        @SerializedName("mail_today")
        val mailToday: String? = null,

        @SerializedName("mail_month")
        val mailMonth: String? = null,

        @SerializedName("gallery_today")
        val galleryToday: String? = null,

        @SerializedName("gallery_month")
        val galleryMonth: String? = null,

        @SerializedName("position")
        val position: String? = null,

        @SerializedName("total_records")
        val totalRecords: String? = null


) : Parcelable {

    /**
     * Adding or moving a field means changing this order and the reads in createFromParcel
     * together; otherwise values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showTotal)
        parcel.writeString(showToday)
        parcel.writeString(showWeek)
        parcel.writeString(showMonth)
        parcel.writeString(mail)
        parcel.writeString(mailToday)
        parcel.writeString(mailMonth)
        parcel.writeString(galleryToday)
        parcel.writeString(galleryMonth)
        parcel.writeString(position)
        parcel.writeString(totalRecords)
    }

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdStatisticsModel> {
            override fun createFromParcel(parcel: Parcel): AdStatisticsModel {
                return AdStatisticsModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<AdStatisticsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
