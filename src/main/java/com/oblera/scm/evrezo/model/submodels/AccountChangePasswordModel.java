/*
 * Response model for a password change, holding the new authorization (JSON key authorize), a
 * status and error text. As a DataModel it exposes the authorization through getAuthResponseModel.
 * Parcelling goes through ParcelWriter and ParcelReader chains. Both chains must keep the same
 * field order.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.AuthResponseModel;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AccountChangePasswordModel implements DataModel {

    /**
     * Filled from the JSON key authorize, not authResponseModel.
     */
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    public String status;
    public String error;
    public String errorLabel;

    public AccountChangePasswordModel() {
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
                .writeString(error)
                .writeString(errorLabel);
    }

    /**
     * Reads mirror writeToParcel: auth model, status, error, then errorLabel; a change to one side
     * needs the same change to the other.
     */
    private AccountChangePasswordModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readString();
        errorLabel = reader.readString();
    }

    public static Parcelable.Creator<AccountChangePasswordModel> CREATOR = new Parcelable.Creator<AccountChangePasswordModel>() {
        @Override
        public AccountChangePasswordModel createFromParcel(Parcel source) {
            return new AccountChangePasswordModel(source);
        }

        @Override
        public AccountChangePasswordModel[] newArray(int size) {
            return new AccountChangePasswordModel[size];
        }
    };

    /**
     * Implements the DataModel accessor, so callers can read the authorization without knowing
     * this concrete class.
     */
    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }
}
