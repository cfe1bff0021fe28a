/*
 * Holds a seller profile and flattens it into an Android Parcel field by field. The write order is
 * the wire format, so the reader must consume values in exactly this sequence. Lists are written
 * as a count followed by entries, and the optional business is preceded by a presence flag.
 */
package app.parcel2

import account3.Address2
import android.os.Parcel
import android.os.Parcelable
import vertical.Vertical
import model.field.FieldConfigCreator

data class AfsuProfile(
    val companyName: String?,
    val profileTypeDescription: String?,
    val avatar: String?,
    val accountType: ParcelableModel,
    val description: String?,
    val privacyLink: String?,
    val phoneNumber: String?,
    val addresses: List<Address2>,
    val userName: String?,
    val business: Business?,
    val lastTimeActive: String?,
    val verticals: List<Vertical>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(profileTypeDescription)
        parcel.writeString(avatar)
        parcel.writeParcelable(accountType, flags)
        parcel.writeString(description)
        parcel.writeString(privacyLink)
        parcel.writeString(phoneNumber)
        // Writes the count first, then each address inline via its own writeToParcel, with no
        // per-item class header, so the reader must loop count times.
        parcel.writeInt(addresses.size)
        addresses.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeString(userName)

        // Writes 0 for an absent business and 1 before its fields when present.
        if (business == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            business.writeToParcel(parcel, flags)
        }

        parcel.writeString(lastTimeActive)
        parcel.writeInt(verticals.size)
        // Writes only each vertical's name, so the reader must rebuild verticals from these
        // strings.
        verticals.forEach {
            parcel.writeString(it.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AfsuProfile> =
            FieldConfigCreator(13)
    }
}
