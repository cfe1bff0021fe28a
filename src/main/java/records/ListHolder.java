package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 3: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class ListHolder extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ListHolder> CREATOR = new FieldConfigCreator<>(3);

    public final List<Measurements> entries;

    public ListHolder(List<Measurements> entries) {
        this.entries = entries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, entries, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
