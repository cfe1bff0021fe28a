package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 4: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class Measurements extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Measurements> CREATOR = new FieldConfigCreator<>(4);

    public final int number;
    public final short firstShort;
    public final short secondShort;

    public Measurements(int number, short firstShort, short secondShort) {
        this.number = number;
        this.firstShort = firstShort;
        this.secondShort = secondShort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, number);
        SafeParcelWriter.writeShort(dest, 2, firstShort);
        SafeParcelWriter.writeShort(dest, 3, secondShort);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
