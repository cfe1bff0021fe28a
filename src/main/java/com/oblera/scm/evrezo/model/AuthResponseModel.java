/*
 * Carries one authorization status and moves it across Android parcels. writeToParcel writes the
 * status with ParcelWriter.writeEnum, and the CREATOR rebuilds an instance through the protected
 * constructor, which reads the same slot back with ParcelReader.readEnum, so both sides touch only
 * this one field.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.NotRequired;
import com.oblera.scm.evrezo.model.enums.AuthorizationStatus;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AuthResponseModel implements DataModel {


    /**
     * Android's unparcelling hook: createFromParcel hands the parcel to the protected constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static Parcelable.Creator<AuthResponseModel> CREATOR = new Parcelable.Creator<AuthResponseModel>() {
        @Override
        public AuthResponseModel createFromParcel(Parcel source) {
            return new AuthResponseModel(source);
        }

        @Override
        public AuthResponseModel[] newArray(int size) {
            return new AuthResponseModel[size];
        }
    };
    /**
     * The only state this model parcels; the NotRequired annotation marks it as allowed to be
     * missing from an answer.
     */
    @NotRequired(true)
    private AuthorizationStatus status;

    public void setStatus(final AuthorizationStatus status) {
        this.status = status;
    }

    public AuthResponseModel() {
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        new ParcelWriter(dest, flags)
                .writeEnum(this.status);
    }

    protected AuthResponseModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        status = reader.readEnum(AuthorizationStatus.class);
    }

    @Override
    public String toString() {
        return "AuthResponseModel{" +
                "status=" + this.status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
