/*
 * Holds the result of an ad watch delete call: an auth block, a status string, and two string
 * lists of errors and error labels. It copies itself through an Android Parcel. The private Parcel
 * constructor, called from CREATOR, reads the four fields in the order writeToParcel writes them,
 * so the two must change together.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class AdWatchDeleteResponseModel implements DataModel {

    public AuthResponseModel authResponseModel;
    public String status;
    public List<String> error;
    public List<String> errorLabel;

    public AdWatchDeleteResponseModel() {
    }

    private AdWatchDeleteResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // Parcel data carries no field names, so each read must line up with its write; swapping
        // this read with the status read would hand the values to the wrong fields.
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readStringList();
        errorLabel = reader.readStringList();
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    public boolean isAccountLoginOk() {
        // Status is checked for null first, so a missing status gives false instead of throwing.
        // The match is exact and case-sensitive, so "Success" also gives false.
        return (status != null && status.equals("success"));
    }

    public static final Creator<AdWatchDeleteResponseModel> CREATOR =
            new Creator<AdWatchDeleteResponseModel>() {

                @Override
                public AdWatchDeleteResponseModel createFromParcel(Parcel source) {
                    return new AdWatchDeleteResponseModel(source);
                }

                @Override
                public AdWatchDeleteResponseModel[] newArray(int size) {
                    return new AdWatchDeleteResponseModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeStringList(error)
                .writeStringList(errorLabel);
    }
}
