/*
 * Logout response with an authorization object, a status and error fields. Gson fills it from
 * JSON, using "authorize" and "error_label" as keys for two of the fields. The Parcelable methods
 * write the four fields in the order authorization, status, error, errorLabel, and the private
 * constructor reads them in that order. Apart from the DataModel accessor there are no getters.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.NotRequired;
import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AccountLogoutResponseModel implements DataModel {

    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;
    @NotRequired
    private String status;
    private String error;
    @SerializedName("error_label")
    private String errorLabel;

    public AccountLogoutResponseModel() {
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

        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeParcelable(authResponseModel);
        writer.writeString(status);
        writer.writeString(error);
        writer.writeString(errorLabel);
    }

    /**
     * Reads the four fields in the same order writeToParcel writes them. A change on one side has
     * to be made on the other.
     */
    private AccountLogoutResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readString();
        errorLabel = reader.readString();
    }

    public static Parcelable.Creator<AccountLogoutResponseModel> CREATOR = new Parcelable.Creator<AccountLogoutResponseModel>() {
        @Override
        public AccountLogoutResponseModel createFromParcel(Parcel parcel) {
            return new AccountLogoutResponseModel(parcel);
        }

        @Override
        public AccountLogoutResponseModel[] newArray(int size) {
            return new AccountLogoutResponseModel[size];
        }
    };
}
