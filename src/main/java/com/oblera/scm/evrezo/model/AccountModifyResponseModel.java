/*
 * Account-modification response that holds status, lists of error messages and labels, a data
 * payload and an authorization object. Gson fills them from JSON. Parceling carries authorization,
 * status, error and errorLabel, in that order, in both directions. isAccountLoginOk checks the
 * status for success, and getErrorText joins the error labels into a single multi-line message for
 * display.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.AccountModifyData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class AccountModifyResponseModel implements DataModel {
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    /**
     * Lists rather than single strings as in the login model, so several messages can come back in
     * one response.
     */
    public List<String> errorLabel;
    public List<String> error;
    public String status;
    public AccountModifyData data;

    public AccountModifyResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes error before errorLabel; the private constructor has to read them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeParcelable(authResponseModel);
        writer.writeString(status);
        writer.writeStringList(error);
        writer.writeStringList(errorLabel);
    }

    /**
     * Reads authorization, status, error and errorLabel, matching the write order above.
     */
    private AccountModifyResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readStringList();
        errorLabel = reader.readStringList();
    }

    public static Parcelable.Creator<AccountModifyResponseModel> CREATOR = new Parcelable.Creator<AccountModifyResponseModel>() {
        @Override
        public AccountModifyResponseModel createFromParcel(Parcel parcel) {
            return new AccountModifyResponseModel(parcel);
        }

        @Override
        public AccountModifyResponseModel[] newArray(int size) {
            return new AccountModifyResponseModel[size];
        }
    };



    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * True only for the exact, case-sensitive status "success"; null or any other value gives
     * false.
     */
    public boolean isAccountLoginOk() {
        if (status != null) {
            return status.equals("success");
        } else {
            return false;
        }
    }

    /**
     * Adds a newline after each label, then cuts at the last newline to drop the trailing one. For
     * ["A","B"] the builder holds "A\nB\n", lastIndexOf returns 3, and substring(0,3) gives
     * "A\nB". A null or empty list returns "".
     */
    public String getErrorText() {
        String result = "";
        if (errorLabel != null && errorLabel.size() > 0) {
            StringBuilder concatinated = new StringBuilder();
            for (String item : errorLabel) {
                concatinated.append(item).append("\n");
            }
            String tmp = concatinated.toString();
            int index = tmp.lastIndexOf("\n");
            result = tmp.substring(0, index);
        }

        return result;
    }
}
