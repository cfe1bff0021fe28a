/*
 * Holds business details and writes them to a Parcel as eight strings in declaration order. The
 * reader must consume them in the same sequence.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import model.field.FieldConfigCreator

data class Business(
    val name: String,
    val phone: String,
    val email: String,
    val address: String,
    val type: BusinessType,
    val registrationId: String,
    val source: String,
    val cert: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(address)
        // Writes the type as its name string rather than an ordinal, so the reader must map the
        // name back to a BusinessType.
        dest.writeString(type.name)
        dest.writeString(registrationId)
        dest.writeString(source)
        dest.writeString(cert)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Business> =
            FieldConfigCreator(14)
    }
}
