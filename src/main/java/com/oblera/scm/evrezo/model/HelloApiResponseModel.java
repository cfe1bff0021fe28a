/*
 * Holds an auth block and a response string, both copied through an Android Parcel. The private
 * constructor, reached through CREATOR, reads auth and then the string, the order writeToParcel
 * writes them. The response string has no getter in this class.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class HelloApiResponseModel implements DataModel {

    private AuthResponseModel authResponseModel;
    private String response;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    private HelloApiResponseModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        response = reader.readString();
    }

    public HelloApiResponseModel() {

    }

    public static Creator<HelloApiResponseModel> CREATOR = new Creator<HelloApiResponseModel>() {
        @Override
        public HelloApiResponseModel createFromParcel(Parcel source) {
            return new HelloApiResponseModel(source);
        }

        @Override
        public HelloApiResponseModel[] newArray(int size) {
            return new HelloApiResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes auth first and then response, matching the read order in the Parcel constructor.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(response);
    }
}
