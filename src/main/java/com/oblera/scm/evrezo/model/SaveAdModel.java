/*
 * Holds the result of saving an ad: a status string, an auth block, and two parallel-named string
 * lists taken from "error" and "error_label". The model travels between components as a
 * Parcelable, and isAccountLoginOk reduces the status to a yes-or-no check.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class SaveAdModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    /**
     * Has no annotation, so Gson maps it by its field name under default naming.
     */
    public String status;
    @SerializedName("error")
    public List<String> errors;
    @SerializedName("error_label")
    public List<String> errorLabels;

    public SaveAdModel() {
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * Returns true only for the exact, case-sensitive value "success". A null status gives false
     * through the null check rather than throwing, and a value such as "Success" also gives false.
     */
    public boolean isAccountLoginOk() {
        return status != null && status.equals("success");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four values in a fixed order; the private constructor reads them back in the same
        // sequence.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeStringList(errors)
                .writeStringList(errorLabels);
    }

    /**
     * Reads the auth response, status, errors, then errorLabels, matching the order of
     * writeToParcel.
     */
    private SaveAdModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        errors = reader.readStringList();
        errorLabels = reader.readStringList();
    }

    public static final Parcelable.Creator<SaveAdModel> CREATOR = new Parcelable.Creator<SaveAdModel>() {
        public SaveAdModel createFromParcel(Parcel parcel) {
            return new SaveAdModel(parcel);
        }

        public SaveAdModel[] newArray(int size) {
            return new SaveAdModel[size];
        }
    };
}
