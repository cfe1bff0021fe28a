/*
 * Wraps a zip code lookup response from the JSON keys "authorize", "_status" and "_data", and
 * copies it through an Android Parcel. All fields are private. Callers read the data through
 * getZipCodesData and the auth block through getAuthResponseModel; status has no getter. The
 * private constructor behind CREATOR reads auth, status and zip code data in the order
 * writeToParcel writes them.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.ZipCodesData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class GetZipCodesResponseModel implements DataModel {

    @SerializedName("authorize")
    private AuthResponseModel authResponse;

    @SerializedName("_status")
    private String status;

    @SerializedName("_data")
    private ZipCodesData zipCodesData;

    public ZipCodesData getZipCodesData() {
        return zipCodesData;
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponse;
    }

    private GetZipCodesResponseModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponse = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        // ZipCodesData is read back by class after status, so its own format decides the remaining
        // data.
        zipCodesData = reader.readParcelable(ZipCodesData.class);
    }

    public GetZipCodesResponseModel() {
    }

    public static final Parcelable.Creator<GetZipCodesResponseModel> CREATOR = new Parcelable.Creator<GetZipCodesResponseModel>() {

        @Override
        public GetZipCodesResponseModel createFromParcel(Parcel parcel) {
            return new GetZipCodesResponseModel(parcel);
        }

        @Override
        public GetZipCodesResponseModel[] newArray(int i) {
            return new GetZipCodesResponseModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout. A new field needs its read added at the same position
        // in the Parcel constructor.
        new ParcelWriter(parcel, i)
                .writeParcelable(authResponse)
                .writeString(status)
                .writeParcelable(zipCodesData);
    }
}
