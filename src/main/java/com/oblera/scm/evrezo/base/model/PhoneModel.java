/*
 * Holds one phone number and carries it through a Parcel as a single string. The protected Parcel
 * constructor, the only constructor shown, is the one CREATOR calls.
 */
package com.oblera.scm.evrezo.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One validated phone number of the account, as the API lists it under valid_phones.
 */
public class PhoneModel implements Parcelable {

    private String number;

    public String getNumber() {
        return number;
    }

    protected PhoneModel(Parcel in) {
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write must stay in step with the single readString in the Parcel
        // constructor.
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhoneModel> CREATOR = new Parcelable.Creator<PhoneModel>() {
        @Override
        public PhoneModel createFromParcel(Parcel source) {
            return new PhoneModel(source);
        }

        @Override
        public PhoneModel[] newArray(int size) {
            return new PhoneModel[size];
        }
    };
}
