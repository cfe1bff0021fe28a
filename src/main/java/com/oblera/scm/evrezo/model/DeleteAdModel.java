/*
 * Answer to deleting an ad: status, error text, a password value and the authorize block, written
 * through ParcelWriter and read back by the private constructor. A parcel carries no field names,
 * so the constructor must read fields in exactly the order writeToParcel writes them: authorize,
 * error, password, status.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * Response for delete of ad.
 */
public class DeleteAdModel implements DataModel {
    public static final Parcelable.Creator<DeleteAdModel> CREATOR = new Parcelable.Creator<DeleteAdModel>() {
        @Override
        public DeleteAdModel createFromParcel(Parcel source) {
            return new DeleteAdModel(source);
        }

        @Override
        public DeleteAdModel[] newArray(int size) {
            return new DeleteAdModel[size];
        }
    };
    /**
     * Returned by getAuthResponseModel, so code using the shared DataModel accessor sees this
     * answer's authorize block instead of the default null.
     */
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    public String error;
    @SerializedName("passwd")
    public String password;
    public String status;

    /**
     * Mirrors writeToParcel field by field; reordering either side shifts every later read onto
     * the wrong value.
     */
    private DeleteAdModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        error = reader.readString();
        password = reader.readString();
        status = reader.readString();
    }

    public DeleteAdModel() {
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
    public void writeToParcel(final Parcel dest, final int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeString(this.error)
                .writeString(this.password)
                .writeString(this.status);
    }
}
