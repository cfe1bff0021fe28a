/*
 * Holds an address that Gson maps from snake_case JSON keys and that Android can pass between
 * components through a Parcel. The companion's from copies each field of an account3.Address.
 * writeToParcel and CREATOR must use the same field order: id, street, city, zipcode, then name.
 * The nullable zipcode goes first as a presence flag, then as its value.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcel
import android.os.Parcelable
import account3.Address
import com.google.gson.annotations.SerializedName

data class AddressModel(@SerializedName("address_id") var addressId: Int,
                        @SerializedName("street") var street: String?,
                        @SerializedName("city") var city: String?,
                        @SerializedName("zipcode") var zipcode: Int?,
                        @SerializedName("address_name") var addressName: String?): Parcelable  {

    companion object {
        fun from(address: Address): AddressModel = AddressModel(address.addressId, address.street, address.city, address.zipcode, address.addressName)

        @JvmField val CREATOR: Parcelable.Creator<AddressModel> = object : Parcelable.Creator<AddressModel> {

            override fun createFromParcel(parcel: Parcel): AddressModel {
                return AddressModel(parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<AddressModel?> = arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(addressId)
            writeString(street)
            writeString(city)
            val myZipCode = zipcode
            // Writes 1 then the value, so 12345 becomes the ints 1, 12345. A null zipcode writes
            // only 0.
            myZipCode?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(addressName)
        }
    }

}
