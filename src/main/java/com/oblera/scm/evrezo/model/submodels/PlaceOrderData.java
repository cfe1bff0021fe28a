/*
 * Carries the status and message of an order-placement reply, parsed by Gson and parcelled as two
 * strings in the order status, message.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * The _data block of place_order: its status ("error" on a refused order) and message.
 */
public class PlaceOrderData implements SubDataModel {

    public String status;
    /**
     * Gson reads this field from the JSON key msg.
     */
    @SerializedName("msg")
    public String message;

    public PlaceOrderData() {
    }

    /**
     * Mirrors writeToParcel: status is read first, then message, because Parcel values come back
     * in write order.
     */
    private PlaceOrderData(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        status = reader.readString();
        message = reader.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(status)
                .writeString(message);
    }

    public static final Parcelable.Creator<PlaceOrderData> CREATOR = new Parcelable.Creator<PlaceOrderData>() {
        @Override
        public PlaceOrderData createFromParcel(Parcel source) {
            return new PlaceOrderData(source);
        }

        @Override
        public PlaceOrderData[] newArray(int size) {
            return new PlaceOrderData[size];
        }
    };
}
