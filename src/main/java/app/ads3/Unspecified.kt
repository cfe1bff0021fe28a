package app.ads3

import android.os.Parcel

/** An ad's type as the API names it: its code ("s" for sale, ...) as title, its label as subtitle. */
class Unspecified(title: String, subtitle: String) : AdItem2(title, subtitle) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        /** No type given. */
        @JvmField
        val EMPTY = Unspecified("", "")
    }
}
