/*
 * Holds the answer to inserting an ad: a top-level status, InsertAdResponseData and an authorize
 * block, all private. writeToParcel and the private constructor agree on the order authorize,
 * data, status.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.InsertAdResponseData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class InsertAdResponseModel implements DataModel {

    public static final Parcelable.Creator<InsertAdResponseModel> CREATOR = new Parcelable.Creator<InsertAdResponseModel>() {
        @Override
        public InsertAdResponseModel createFromParcel(Parcel source) {
            return new InsertAdResponseModel(source);
        }

        @Override
        public InsertAdResponseModel[] newArray(int size) {
            return new InsertAdResponseModel[size];
        }
    };
    @SerializedName("_status")
    private String status;
    @SerializedName("_data")
    private InsertAdResponseData data;
    /**
     * Not returned through getAuthResponseModel, so DataModel's default of null applies to this
     * answer.
     */
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;

    public InsertAdResponseData getData() {
        return data;
    }

    /**
     * Both the outer status and the data's own status must equal "success". The null checks come
     * first, so equals never runs on null and a missing data block gives false. For example, an
     * outer "success" with an inner "error" gives false.
     */
    public boolean isAccountLoginOk() {
        return status != null && data != null && data.getStatus() != null && status.equals("success") && data.getStatus()
                .equals("success");
    }

    public InsertAdResponseModel() {
    }

    private InsertAdResponseModel(final Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        data = reader.readParcelable(InsertAdResponseData.class);
        status = reader.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeParcelable(this.data)
                .writeString(this.status);
    }
}
