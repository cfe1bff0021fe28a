package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 8: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class FlaggedBlob extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FlaggedBlob> CREATOR = new FieldConfigCreator<>(8);

    public final boolean flag;
    public final byte[] bytes;

    public FlaggedBlob(boolean flag, byte[] bytes) {
        this.flag = flag;
        this.bytes = bytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, flag);
        SafeParcelWriter.writeByteArray(dest, 2, bytes, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
