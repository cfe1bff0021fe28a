/*
 * Holds one address that Gson parses from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel writes city, zip code and street in that order, and the private Parcel
 * constructor reads them back in the same order when CREATOR calls it.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * One of the account's addresses (account_info's addresses): city, zip code, street.
 */
public class Address implements SubDataModel {

    private String city;
    /**
     * Gson fills this field from the JSON key zipcode, not from the field name.
     */
    @SerializedName("zipcode")
    private String zipCode;
    private String street;

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getStreet() {
        return street;
    }

    public Address() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; a Parcel is read
     * sequentially, so reordering either side shifts every value into the wrong field.
     */
    private Address(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        city = reader.readString();
        zipCode = reader.readString();
        street = reader.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(city)
                .writeString(zipCode)
                .writeString(street);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
