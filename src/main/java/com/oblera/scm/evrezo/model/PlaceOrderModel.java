/*
 * Holds an order-placement response that Gson fills from the "authorize", "_status" and "_data"
 * keys, and carries it as a Parcelable. The write and read sides must keep the same field order,
 * because the Parcel is read back by position.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.PlaceOrderData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class PlaceOrderModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    @SerializedName("_status")
    public String status;
    @SerializedName("_data")
    public PlaceOrderData data;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the auth response, then the status, then the order data, which is the exact sequence
     * the private constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }

    /**
     * The only declared constructor is private and reads from a Parcel. Outside code therefore
     * gets instances through CREATOR or through reflection-based creation such as Gson's.
     */
    private PlaceOrderModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(PlaceOrderData.class);
    }

    /**
     * Rebuilds instances and arrays from a Parcel for the Android framework.
     */
    public static final Parcelable.Creator<PlaceOrderModel> CREATOR = new Parcelable.Creator<PlaceOrderModel>() {
        public PlaceOrderModel createFromParcel(Parcel parcel) {
            return new PlaceOrderModel(parcel);
        }

        public PlaceOrderModel[] newArray(int size) {
            return new PlaceOrderModel[size];
        }
    };
}
