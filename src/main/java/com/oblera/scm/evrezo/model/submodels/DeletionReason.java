/*
 * A deletion reason: an Integer id with its text. Parcelling writes and reads the id before the
 * reason.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class DeletionReason implements SubDataModel {

    /**
     * Boxed Integer, so it stays null after the no-arg constructor until assigned.
     */
    public Integer id;

    public String reason;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeString(reason);
    }

    public DeletionReason() {
    }

    /**
     * Reads must follow writeToParcel's order, id then reason, or the two values end up
     * misaligned.
     */
    private DeletionReason(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        id = reader.readInt();
        reason = reader.readString();
    }

    public static final Parcelable.Creator<DeletionReason> CREATOR = new Parcelable.Creator<DeletionReason>() {
        @Override
        public DeletionReason createFromParcel(Parcel source) {
            return new DeletionReason(source);
        }

        @Override
        public DeletionReason[] newArray(int size) {
            return new DeletionReason[size];
        }
    };
}
