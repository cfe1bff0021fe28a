/*
 * Holds the result of sending a reply: a status, its label and a message mapped from the "msg"
 * key. These are public fields, and the object can be passed between components as a Parcelable.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class SendReplyData implements SubDataModel {
    public String status;
    public String statusLabel;
    @SerializedName("msg")
    public String message;

    public SendReplyData() {
    }

    private SendReplyData(Parcel input) {
        ParcelReader parcelReader = new ParcelReader(input);
        // Reads status, statusLabel and message in the order writeToParcel writes them. Unlike
        // UpdateMessagesData, message comes last here.
        status = parcelReader.readString();
        statusLabel = parcelReader.readString();
        message = parcelReader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeString(status)
                .writeString(statusLabel)
                .writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendReplyData> CREATOR = new Creator<SendReplyData>() {
        @Override
        public SendReplyData createFromParcel(Parcel source) {
            return new SendReplyData(source);
        }

        @Override
        public SendReplyData[] newArray(int size) {
            return new SendReplyData[size];
        }
    };
}
