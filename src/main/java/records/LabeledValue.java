package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 11: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class LabeledValue extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LabeledValue> CREATOR = new FieldConfigCreator<>(11);

    public final String label;
    public final int value;
    public final int secondValue;

    public LabeledValue(String label, int value, int secondValue) {
        this.label = label;
        this.value = value;
        this.secondValue = secondValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, value);
        SafeParcelWriter.writeString(dest, 3, label, false);
        SafeParcelWriter.writeInt(dest, 4, secondValue);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
