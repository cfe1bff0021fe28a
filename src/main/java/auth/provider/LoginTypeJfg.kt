/*
 * Jfg login provider type, exposed as a single shared instance named "login_type_jfg" and
 * parcelled through a FieldConfigCreator.
 */
package auth.provider

import android.os.Parcel
import android.os.Parcelable
import model.field.FieldConfigCreator

class LoginTypeJfg(name: String) : ParcelableProvider(name) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant 1 is written; the name is not included in the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField val jfg = LoginTypeJfg("login_type_jfg")
        @JvmField val CREATOR: Parcelable.Creator<LoginTypeJfg> = FieldConfigCreator(22)
    }
}
