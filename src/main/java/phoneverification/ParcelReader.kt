package phoneverification

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/**
 * The safe-parcel reader of Play services (`SafeParcelReader`) under the names that
 * `model.field.FieldConfigCreator` calls: a record starts with a header that gives its end, each
 * field with an int whose low 16 bits are its id and whose high bits (or the next int) its size.
 */
object ParcelReader {
    fun readHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    fun finishHeader(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

    fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    fun readString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)

    fun readByteArray(parcel: Parcel, header: Int): ByteArray? = SafeParcelReader.createByteArray(parcel, header)

    fun readStringArray(parcel: Parcel, header: Int): Array<String>? = SafeParcelReader.createStringArray(parcel, header)

    fun readInt(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)

    fun readBoolean(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)

    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): List<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)

    /** A fixed-size field (an int or a short, stored in 4 bytes) must declare that size. */
    fun checkSize(parcel: Parcel, header: Int, size: Int) {
        val declared = SafeParcelReader.readSize(parcel, header)
        if (declared != size) {
            throw SafeParcelReader.ParseException(
                "Expected size $size got $declared (0x${Integer.toHexString(declared)})", parcel)
        }
    }
}
