/*
 * Fallback login provider type named "?", exposed as a single shared instance and parcelled
 * through a FieldConfigCreator.
 */
package auth.provider

import android.os.Parcel
import android.os.Parcelable
import model.field.FieldConfigCreator

class LoginTypeUnknown(name: String) : ParcelableProvider(name) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant 1 is written; the name is not included in the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField val unknown = LoginTypeUnknown("?")
        @JvmField val CREATOR: Parcelable.Creator<LoginTypeUnknown> = FieldConfigCreator(23)
    }
}
