/*
 * Describes one delivery option from a JSON response, with its type, label, price, provider and an
 * optional terms URL. The raw type string is exposed only as a converted DeliveryTypeName. The
 * five fields are parcelled in a fixed order, and CREATOR reads them back in that same order.
 */
package com.oblera.scm.evrezo.d2d.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.d2d.BoxUtils
import com.oblera.scm.evrezo.d2d.DeliveryTypeName

data class DeliveryOptionModel(
	@SerializedName("type") private val type: String,
	@SerializedName("label") val label: String,
	@SerializedName("price") val price: Int,
	@SerializedName("provider") val provider: String,
	@SerializedName("termsUrl") private val termsUrl: String?,
) : Parcelable {

	/**
	 * Computed by BoxUtils from the private type string on every access, with no cached result.
	 */
	val deliveryType: DeliveryTypeName
		get() = BoxUtils.convertDeliveryTypeName(type)

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(label)
		parcel.writeInt(price)
		parcel.writeString(provider)
		// termsUrl is the only field read back without !!, so it may be null.
		parcel.writeString(termsUrl)
	}

	@Suppress("DEPRECATION")
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DeliveryOptionModel> {
			override fun createFromParcel(parcel: Parcel) = DeliveryOptionModel(
				type = parcel.readString()!!,
				label = parcel.readString()!!,
				price = parcel.readInt(),
				provider = parcel.readString()!!,
				termsUrl = parcel.readString(),
			)

			override fun newArray(size: Int) = arrayOfNulls<DeliveryOptionModel>(size)
		}
	}
}
