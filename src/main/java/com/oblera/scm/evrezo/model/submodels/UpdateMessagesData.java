/*
 * Holds the reply to a messages update: a message from the "msg" key, a status and its label. It
 * is passed between components as a Parcelable.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * Update messages data
 */

public class UpdateMessagesData implements SubDataModel {

    public String status;
    public String statusLabel;
    @SerializedName("msg")
    public String message;

    public UpdateMessagesData() {
    }

    private UpdateMessagesData(Parcel input) {
        // Reads message first, then status and statusLabel, the same order writeToParcel uses.
        // SendReplyData stores the same three fields in another order, so the two Parcel layouts
        // cannot be swapped.
        ParcelReader parcelReader = new ParcelReader(input);
        message = parcelReader.readString();
        status = parcelReader.readString();
        statusLabel = parcelReader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeString(message)
                .writeString(status)
                .writeString(statusLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateMessagesData> CREATOR = new Creator<UpdateMessagesData>() {
        @Override
        public UpdateMessagesData createFromParcel(Parcel source) {
            return new UpdateMessagesData(source);
        }

        @Override
        public UpdateMessagesData[] newArray(int size) {
            return new UpdateMessagesData[size];
        }
    };
}
