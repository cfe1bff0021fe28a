/*
 * Singleton pro profile type that parcels as one int, alongside ProfileTypePrivate and
 * ProfileTypeShop.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import model.field.FieldConfigCreator

data object ProfileTypePro : ParcelableModel() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The object has no state, so a single marker value is written.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ProfileTypePro> =
        FieldConfigCreator(16)
}
