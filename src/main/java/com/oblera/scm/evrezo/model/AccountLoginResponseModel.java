/*
 * Login response from the server. It carries a status, error text, the account id and name, a
 * session token taken from the "session_id" key, and a nested authorization object. Gson fills the
 * public fields. The Parcelable methods write and read the seven fields in one fixed order, with
 * the authorization object parceled first. isAccountLoginOk turns the status string into a boolean
 * success check.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AccountLoginResponseModel implements DataModel {
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    public String status;
    public String error;
    public String errorLabel;
    public Long accountId;
    public String name;
    /**
     * The JSON key is "session_id", but the value is kept as the account token.
     */
    @SerializedName("session_id")
    public String accountToken;

    public AccountLoginResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the private Parcel constructor below:
     * authorization, status, error, errorLabel, accountId, name, token.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeParcelable(authResponseModel);
        writer.writeString(status);
        writer.writeString(error);
        writer.writeString(errorLabel);
        writer.writeLong(accountId);
        writer.writeString(name);
        writer.writeString(accountToken);
    }

    /**
     * Reads in the same order writeToParcel writes. The authorization object is restored through
     * its class, so AuthResponseModel must be Parcelable.
     */
    private AccountLoginResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readString();
        errorLabel = reader.readString();
        accountId = reader.readLong();
        name = reader.readString();
        accountToken = reader.readString();
    }

    public static Parcelable.Creator<AccountLoginResponseModel> CREATOR = new Parcelable.Creator<AccountLoginResponseModel>() {
        @Override
        public AccountLoginResponseModel createFromParcel(Parcel parcel) {
            return new AccountLoginResponseModel(parcel);
        }

        @Override
        public AccountLoginResponseModel[] newArray(int size) {
            return new AccountLoginResponseModel[size];
        }
    };

    /**
     * Success only when status is exactly "success", and the comparison is case-sensitive. A null
     * status, "Success" or "error" all give false.
     */
    public boolean isAccountLoginOk() {
        if(status != null){
            return status.equals("success");
        }else{
            return false;
        }
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }
}
