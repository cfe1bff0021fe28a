/*
 * Three byte arrays and a string array, written under ids 2 to 5 in declaration order between the
 * start and finish of one header. FullRecord writes it as its id 4.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 10: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class NamedBlobSet extends AbstractSafeParcelable {

    /**
     * The number 10 tells the shared creator to build this type when it reads.
     */
    public static final Parcelable.Creator<NamedBlobSet> CREATOR = new FieldConfigCreator<>(10);

    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;
    public final String[] names;

    public NamedBlobSet(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, String[] names) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
        this.names = names;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // As in BlobSet, ids start at 2, and the creator's reading depends on these exact numbers.
        SafeParcelWriter.writeByteArray(dest, 2, firstBytes, false);
        SafeParcelWriter.writeByteArray(dest, 3, secondBytes, false);
        SafeParcelWriter.writeByteArray(dest, 4, thirdBytes, false);
        // The names go in as one string array; with false a null array is left out.
        SafeParcelWriter.writeStringArray(dest, 5, names, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
