/*
 * Holds one filter field's configuration and moves it through an Android Parcel in a fixed field
 * order that writeToParcel, CREATOR and FieldConfigCreator's type 0 branch all share. Lists go as
 * a count followed by each Property, enums as their names and booleans as 1 or 0, and the class is
 * also Serializable.
 */
package model.field

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import listing.model.Property
import kotlinx.parcelize.parcelableCreator

data class FieldConfigLegacy(
    val key: String,
    val values: List<Property>,
    var initialValues: List<Property>,
    val placeholder: String,
    val type: FilterType,
    val extendedType: FilterMode,
    val label: String,
    val isDeliveryFeature: Boolean,
    val isBoxFeature: Boolean
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Changing the order or adding a field here needs the same change in CREATOR and in
     * FieldConfigCreator, or later reads land on the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeInt(values.size)
            values.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(initialValues.size)
            initialValues.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(placeholder)
            // Enum constants are written by name, so FilterType.valueOf on read throws
            // IllegalArgumentException if that name no longer exists.
            writeString(type.name)
            writeString(extendedType.name)
            writeString(label)
            writeInt((if (isDeliveryFeature) 1 else 0))
            writeInt((if (isBoxFeature) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldConfigLegacy?> = object : Parcelable.Creator<FieldConfigLegacy?>{

            // Declared nullable, but it never returns null: it either builds the object or throws
            // at a !! when a required string is null.
            override fun createFromParcel(source: Parcel): FieldConfigLegacy? {
                val key = source.readString()
                var integer = source.readInt()
                val values = mutableListOf<Property>()
                for (i in 0 until integer) {
                    values.add(parcelableCreator<Property>().createFromParcel(source))
                }
                integer = source.readInt()
                val initialValues = mutableListOf<Property>()
                for (i2 in 0 until integer) {
                    initialValues.add(parcelableCreator<Property>().createFromParcel(source))
                }
                return FieldConfigLegacy(
                    key!!,
                    values,
                    initialValues,
                    source.readString()!!,
                    type = FilterType.valueOf(source.readString()!!),
                    extendedType = FilterMode.valueOf(source.readString()!!),
                    label = source.readString()!!,
                    isDeliveryFeature = source.readInt() != 0,
                    isBoxFeature = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FieldConfigLegacy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
