package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.PaymentData;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * Payment response mapped from the JSON keys authorize, _status and _data.
 */
public class PaymentModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @SerializedName("_status")
    public String status;

    @SerializedName("_data")
    public PaymentData data;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes auth, status, data in that order. Any reader must take them in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }
}
