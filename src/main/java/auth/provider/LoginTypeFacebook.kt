/*
 * Facebook login provider type, exposed as a single shared instance named "login_type_facebook"
 * and parcelled through a FieldConfigCreator.
 */
package auth.provider

import android.os.Parcel
import android.os.Parcelable
import model.field.FieldConfigCreator

class LoginTypeFacebook(name: String) : ParcelableProvider(name) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant 1 is written; the name is not included in the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField val facebook = LoginTypeFacebook("login_type_facebook")
        /**
         * Each provider type passes its own creator index: 20 to 23 across Facebook, Google, Jfg
         * and Unknown.
         */
        @JvmField val CREATOR: Parcelable.Creator<LoginTypeFacebook> = FieldConfigCreator(20)
    }
}
