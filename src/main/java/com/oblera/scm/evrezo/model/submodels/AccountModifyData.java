/*
 * Result of an account modification: a status and its label, a message from JSON msg, and a map of
 * errors. Parcelling writes the three strings and then the string map. The private Parcel
 * constructor reads them back in that same order.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

public class AccountModifyData implements SubDataModel {

    public String status;

    public String statusLabel;

    @SerializedName("msg")
    public String message;

    /**
     * String-to-string map, written and read as a single unit by the parcel helpers.
     */
    public Map<String, String> errors;

    /**
     * Leaves every field null, including errors, until assigned.
     */
    public AccountModifyData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(status)
                .writeString(statusLabel)
                .writeString(message)
                .writeStringMap(errors);
    }

    /**
     * Must stay in step with writeToParcel; a new field has to be added at the same position in
     * both.
     */
    private AccountModifyData(Parcel parcel) {
        ParcelReader reader =new ParcelReader(parcel);
        status = reader.readString();
        statusLabel = reader.readString();
        message = reader.readString();
        errors = reader.readStringMap();
    }

    public static final Parcelable.Creator<AccountModifyData> CREATOR = new Parcelable.Creator<AccountModifyData>() {
        @Override
        public AccountModifyData createFromParcel(Parcel source) {
            return new AccountModifyData(source);
        }

        @Override
        public AccountModifyData[] newArray(int size) {
            return new AccountModifyData[size];
        }
    };

}
