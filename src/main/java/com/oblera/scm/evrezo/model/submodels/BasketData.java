/*
 * Carries the status and message of a basket reply, parsed by Gson and parcelled as two strings,
 * status first, through writeToParcel, the private Parcel constructor and CREATOR.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * The _data block of basket: its status and message (no caller reads more).
 */
public class BasketData implements SubDataModel {

    public String status;
    /**
     * The JSON key is msg; Gson maps it to this field.
     */
    @SerializedName("msg")
    public String message;

    public BasketData() {
    }

    /**
     * Reads status then message, matching writeToParcel; swapping them would put the message in
     * status.
     */
    private BasketData(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        status = reader.readString();
        message = reader.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(status)
                .writeString(message);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<BasketData> CREATOR = new Parcelable.Creator<BasketData>() {
        @Override
        public BasketData createFromParcel(Parcel source) {
            return new BasketData(source);
        }

        @Override
        public BasketData[] newArray(int size) {
            return new BasketData[size];
        }
    };
}
