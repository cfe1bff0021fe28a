/*
 * Lost-password response with an authorization object, a status and two error strings, all public
 * and filled by Gson. Parceling writes authorization, status, error and errorLabel in that order,
 * and the private constructor reads them back in the same order. The DataModel accessor returns
 * the authorization part.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AccountLostPasswordModel implements DataModel {
    /**
     * Only this field is renamed, to read the "authorize" key. The other fields take their JSON
     * names from the field names.
     */
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    public String status;
    public String error;
    public String errorLabel;


    public AccountLostPasswordModel() {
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
     * Mirrors writeToParcel field for field; the authorization object is restored before the
     * strings.
     */
    private AccountLostPasswordModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readString();
        errorLabel = reader.readString();
    }

    public static Parcelable.Creator<AccountLostPasswordModel> CREATOR = new Parcelable.Creator<AccountLostPasswordModel>() {
        @Override
        public AccountLostPasswordModel createFromParcel(Parcel parcel) {
            return new AccountLostPasswordModel(parcel);
        }

        @Override
        public AccountLostPasswordModel[] newArray(int size) {
            return new AccountLostPasswordModel[size];
        }
    };

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

}
