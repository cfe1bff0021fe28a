/*
 * Groups four nested records (a list holder, two byte arrays, a flag, and a flag with bytes) and
 * writes each one as a nested parcelable under ids 1 to 4. Each child writes its own header inside
 * this one, so the bundle reads back as a single object with its children inside it.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 5: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class ContentBundle extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ContentBundle> CREATOR = new FieldConfigCreator<>(5);

    public final ListHolder listHolder;
    public final ByteBlobs byteBlobs;
    public final FlagHolder flagHolder;
    public final FlaggedBlob flaggedBlob;

    public ContentBundle(ListHolder listHolder, ByteBlobs byteBlobs, FlagHolder flagHolder, FlaggedBlob flaggedBlob) {
        this.listHolder = listHolder;
        this.byteBlobs = byteBlobs;
        this.flagHolder = flagHolder;
        this.flaggedBlob = flaggedBlob;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // flags is passed through to every child, and with false a null child is skipped, so a
        // reader sees its id missing rather than a null entry.
        SafeParcelWriter.writeParcelable(dest, 1, listHolder, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, byteBlobs, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, flagHolder, flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, flaggedBlob, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
