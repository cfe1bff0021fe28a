/*
 * Parcelable order payload that writes its type plus optional action, ids, transaction, approved
 * offer price and vendor id into a Parcel in one fixed order.
 */
package app.orders2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

data class OrderPayload(
    val type: OrderType,
    val action: OrderActionType? = null,
    val adListId: Long? = null,
    val orderId: Long? = null,
    val transactionId: String? = null,
    val approvedOfferPriceValue: Int? = null,
    val approvedOfferPriceText: String? = null,
    val vendorAccountListId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Nullable numbers and the action get a 0/1 presence int before the value, so orderId 42
     * writes 1 then 42 and null writes only 0; any reader must follow this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(action.name)
        }
        if (adListId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(adListId)
        }
        if (orderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderId)
        }
        // Strings go in without a flag, since writeString accepts null.
        dest.writeString(transactionId)
        if (approvedOfferPriceValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(approvedOfferPriceValue)
        }
        dest.writeString(approvedOfferPriceText)
        dest.writeString(vendorAccountListId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPayload> = ParcelableCreator(16)
    }
}
