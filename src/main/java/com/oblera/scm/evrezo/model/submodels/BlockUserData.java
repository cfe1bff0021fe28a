/*
 * Result of blocking a user: a status, a label, a message from JSON msg, and a list of discussion
 * ids. The private Parcel constructor reads status, label, message and then the int list, in the
 * order writeToParcel writes them.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class BlockUserData implements SubDataModel {

    public String status;

    public String statusLabel;
    @SerializedName("msg")
    public String message;

    /**
     * Integer ids with package access, unlike the public fields, carried through the parcel by the
     * int-list helpers.
     */
    List<Integer> discussionsToRemove;

    /**
     * Used only through CREATOR; its read order is the contract with writeToParcel below.
     */
    private BlockUserData(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        status = parcelReader.readString();
        statusLabel = parcelReader.readString();
        message = parcelReader.readString();
        discussionsToRemove = parcelReader.readIntList();
    }

    public BlockUserData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(status)
                .writeString(statusLabel)
                .writeString(message)
                .writeIntList(discussionsToRemove);
    }

    public static final Parcelable.Creator<BlockUserData> CREATOR = new Parcelable.Creator<BlockUserData>() {
        @Override
        public BlockUserData createFromParcel(Parcel source) {
            return new BlockUserData(source);
        }

        @Override
        public BlockUserData[] newArray(int size) {
            return new BlockUserData[size];
        }
    };
}
