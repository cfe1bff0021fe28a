/*
 * Carries the outcome of deleting a saved ad: an auth block, a status string, and lists of errors
 * and error labels taken from the JSON keys "error" and "error_label". It copies itself through an
 * Android Parcel. The private constructor behind CREATOR reads the four fields in the order
 * writeToParcel writes them. isAccountLoginOk reports success only for the exact status "success".
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class DeleteSavedAdModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    public String status;
    /**
     * The JSON key is singular while the field name is plural; SerializedName links the two.
     */
    @SerializedName("error")
    public List<String> errors;
    @SerializedName("error_label")
    public List<String> errorLabels;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    private DeleteSavedAdModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        // The reads go auth, status, errors, error labels and must match writeToParcel, because
        // the parcel holds only values.
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        errors = reader.readStringList();
        errorLabels = reader.readStringList();
    }

    public static final Parcelable.Creator<DeleteSavedAdModel> CREATOR = new Parcelable.Creator<DeleteSavedAdModel>() {

        @Override
        public DeleteSavedAdModel createFromParcel(Parcel parcel) {
            return new DeleteSavedAdModel(parcel);
        }

        @Override
        public DeleteSavedAdModel[] newArray(int i) {
            return new DeleteSavedAdModel[i];
        }
    };

    public DeleteSavedAdModel() {

    }

    public boolean isAccountLoginOk() {
        // Status is checked for null before equals, so a response without a status gives false
        // instead of a NullPointerException.
        return (status != null && status.equals("success"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeStringList(errors)
                .writeStringList(errorLabels);
    }
}
