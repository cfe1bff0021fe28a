package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 7: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class ByteBlobs extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ByteBlobs> CREATOR = new FieldConfigCreator<>(7);

    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public ByteBlobs(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeByteArray(dest, 1, firstBytes, false);
        SafeParcelWriter.writeByteArray(dest, 2, secondBytes, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
