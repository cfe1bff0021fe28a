/*
 * Wraps a basket response taken from the JSON keys "authorize", "_status" and "_data", and moves
 * it across an Android Parcel. The private constructor behind CREATOR reads auth, status and
 * basket data in the order writeToParcel writes them. Parcel stores no field names, so reordering
 * only one side would hand values to the wrong fields.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.BasketData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class BasketModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    /**
     * The JSON key has a leading underscore, so the field name alone would not match it.
     */
    @SerializedName("_status")
    public String status;

    @SerializedName("_data")
    public BasketData data;

    public BasketModel() {
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    private BasketModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(BasketData.class);
    }

    public static final Parcelable.Creator<BasketModel> CREATOR = new Parcelable.Creator<BasketModel>() {

        @Override
        public BasketModel createFromParcel(Parcel parcel) {
            return new BasketModel(parcel);
        }

        @Override
        public BasketModel[] newArray(int i) {
            return new BasketModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes auth, then status, then data; the Parcel constructor reads them back in this
        // sequence.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }
}
