/*
 * Parcelable value holding a key, a value, a checked flag and a zip code, with equality and
 * hashing over all four fields. isChecked is mutable and takes part in both, so toggling an item
 * stored in a hash set or used as a map key makes it unreachable by lookup. Fields are written as
 * key, value, checked flag, zip code, and the reader must consume them in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator as ParcelCreator

class MultiCheckboxItem(
    val key: String,
    val value: String,
    var isChecked: Boolean,
    val zipCode: String
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = ParcelCreator<MultiCheckboxItem>(24)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is MultiCheckboxItem) {
            false
        } else {
            val item = other as MultiCheckboxItem
            if (this.key != item.key) {
                false
            } else if (this.value != item.value) {
                false
            } else if (this.isChecked != item.isChecked) {
                false
            } else {
                this.zipCode == item.zipCode
            }
        }
    }

    override fun hashCode(): Int {
        var result = this.key.hashCode()
        result = result * 31 + this.value.hashCode()
        // Boolean hashCode is 1231 for true and 1237 for false, so checked and unchecked items
        // with otherwise equal fields hash differently.
        result = result * 31 + isChecked.hashCode()
        result = result * 31 + this.zipCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresentableMultiCheckboxItem(key=" + this.key + ", value=" + this.value + ", isChecked=" + this.isChecked + ", zipCode=" + this.zipCode + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.value)
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (this.isChecked) 1 else 0)
        dest.writeString(this.zipCode)
    }
}
