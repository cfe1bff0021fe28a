/*
 * Wraps the deliveryOptions list that Gson parses and parcels it as a count followed by each
 * option's own fields. On read, the options are rebuilt in the same order.
 */
package com.oblera.scm.evrezo.d2d.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryInfoResponseModel(
	@SerializedName("deliveryOptions") val deliveryOptions: List<DeliveryOptionModel>,
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The size goes first so createFromParcel knows how many options to read back, and an
		// empty list writes only 0.
		parcel.writeInt(deliveryOptions.size)
		deliveryOptions.forEach {
			it.writeToParcel(parcel, 0)
		}
	}

	@Suppress("DEPRECATION")
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DeliveryInfoResponseModel> {
			override fun createFromParcel(parcel: Parcel): DeliveryInfoResponseModel {
				val count = parcel.readInt()
				val deliveryOptions = mutableListOf<DeliveryOptionModel>()
				repeat(count) {
					// Each option reads its fields from the shared parcel position, so options
					// must be read in the same order they were written.
					deliveryOptions.add(DeliveryOptionModel.CREATOR.createFromParcel(parcel))
				}
				return DeliveryInfoResponseModel(deliveryOptions)
			}

			override fun newArray(size: Int) = arrayOfNulls<DeliveryInfoResponseModel>(size)
		}
	}
}
