package com.fenlelia.messaging.core.location.data.datasource.dto

import android.os.Parcel
import android.os.Parcelable

internal class LocationAddressDTO(
    val formattedAddress: String,
    val addressComponents: List<LocationApiResultAddressComponentItem>,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the address, then the component count, then each component. createFromParcel must
     * read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.apply {
            writeString(this@LocationAddressDTO.formattedAddress)
            writeInt(this@LocationAddressDTO.addressComponents.size)
            this@LocationAddressDTO.addressComponents.forEach { it.writeToParcel(this, i) }
        }
    }

    class Creator : Parcelable.Creator<LocationAddressDTO> {
        /**
         * formattedAddress is read with !!, so a null string in the parcel throws instead of
         * building a DTO.
         */
        override fun createFromParcel(parcel: Parcel): LocationAddressDTO = LocationAddressDTO(
            formattedAddress = parcel.readString()!!,
            addressComponents = parcel.readInt().let { size ->
                ArrayList<LocationApiResultAddressComponentItem>(size).apply {
                    // Reads as many components as the count written before them. An empty list
                    // writes 0 and reads back as an empty list.
                    repeat(size) {
                        add(LocationApiResultAddressComponentItem.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: Int): Array<LocationAddressDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationAddressDTO> = Creator()
    }
}
