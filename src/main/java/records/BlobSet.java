/*
 * Holds five byte arrays and writes them into a parcel for the creator in CREATOR to read back.
 * writeToParcel opens a header, writes each array under its own id from 2 to 6 in field order,
 * then closes the header.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 9: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class BlobSet extends AbstractSafeParcelable {

    /**
     * The creator is shared with other record types, and its number picks which one it builds.
     */
    public static final Parcelable.Creator<BlobSet> CREATOR = new FieldConfigCreator<>(9);

    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;
    public final byte[] fourthBytes;
    public final byte[] fifthBytes;

    public BlobSet(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, byte[] fourthBytes, byte[] fifthBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
        this.fourthBytes = fourthBytes;
        this.fifthBytes = fifthBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header's position, which finishObjectHeader needs to fill
        // in the object's length once the fields are written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Ids start at 2 and must match the ones the creator reads, or reading puts bytes in the
        // wrong field; with false as the last argument a null array is left out instead of written
        // as null.
        SafeParcelWriter.writeByteArray(dest, 2, firstBytes, false);
        SafeParcelWriter.writeByteArray(dest, 3, secondBytes, false);
        SafeParcelWriter.writeByteArray(dest, 4, thirdBytes, false);
        SafeParcelWriter.writeByteArray(dest, 5, fourthBytes, false);
        SafeParcelWriter.writeByteArray(dest, 6, fifthBytes, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
