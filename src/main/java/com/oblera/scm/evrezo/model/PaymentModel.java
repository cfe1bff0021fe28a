/*
 * Holds a payment response from the JSON keys "authorize", "_status" and "_data", and copies it
 * through an Android Parcel. CREATOR, declared first, rebuilds instances through the private
 * Parcel constructor. getAuthResponseModel exposes the auth block through the DataModel method it
 * overrides.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.PaymentData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class PaymentModel implements DataModel {
    public static final Parcelable.Creator<PaymentModel> CREATOR = new Parcelable.Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel source) {
            return new PaymentModel(source);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @SerializedName("_status")
    public String status;

    @SerializedName("_data")
    public PaymentData data;

    /**
     * Reads auth, status, data, the order writeToParcel writes them.
     */
    private PaymentModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        // PaymentData is read back by class, so its own parcel format decides the data after
        // status.
        data = reader.readParcelable(PaymentData.class);
    }

    /**
     * Leaves all three public fields null until they are assigned directly or read from a parcel.
     */
    public PaymentModel() {
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }
}
