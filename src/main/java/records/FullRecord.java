/*
 * Top record of the set: two strings, a byte array, four nested records and a last string, written
 * under ids 1 to 8 in the order the fields are declared. Each nested record (NamedBlobSet,
 * BlobSet, LabeledValue, ContentBundle) writes its own header, so the parcel is a tree of headers.
 * ContentBundle carries a further level of records below it.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import model.field.FieldConfigCreator;

/**
 * A safe-parcel record that {@code model.field.FieldConfigCreator} reads as its kind 2: written as a
 * header and its fields under the ids that the creator reads.
 */
public final class FullRecord extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FullRecord> CREATOR = new FieldConfigCreator<>(2);

    public final String firstText;
    public final String secondText;
    public final byte[] rawBytes;
    public final NamedBlobSet namedBlobSet;
    public final BlobSet blobSet;
    public final LabeledValue labeledValue;
    public final ContentBundle contentBundle;
    public final String trailingText;

    public FullRecord(String firstText, String secondText, byte[] rawBytes, NamedBlobSet namedBlobSet, BlobSet blobSet, LabeledValue labeledValue, ContentBundle contentBundle, String trailingText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.rawBytes = rawBytes;
        this.namedBlobSet = namedBlobSet;
        this.blobSet = blobSet;
        this.labeledValue = labeledValue;
        this.contentBundle = contentBundle;
        this.trailingText = trailingText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Everything up to finishObjectHeader counts as this record's length, and that includes
        // the nested records' own headers.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, firstText, false);
        SafeParcelWriter.writeString(dest, 2, secondText, false);
        SafeParcelWriter.writeByteArray(dest, 3, rawBytes, false);
        // Ids 4 to 7 hold nested parcelables, so a reader has to build each one with that record's
        // creator rather than read raw bytes.
        SafeParcelWriter.writeParcelable(dest, 4, namedBlobSet, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, blobSet, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, labeledValue, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, contentBundle, flags, false);
        // The last string follows the nested records, so its id, 8, is the highest; a null string
        // is left out because of false.
        SafeParcelWriter.writeString(dest, 8, trailingText, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
