/*
 * Holds a discussions answer: the DiscussionData block, a status string and an authorize block.
 * Unlike its neighbours it writes straight to Parcel rather than through ParcelWriter. It defines
 * value equality over the same three fields it parcels, so two instances decoded from equal
 * answers compare equal and hash alike.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.DiscussionData;

public class DiscussionsResponseModel implements Parcelable, DataModel {

    public static final Parcelable.Creator<DiscussionsResponseModel> CREATOR =
            new Parcelable.Creator<DiscussionsResponseModel>() {
                @Override
                public DiscussionsResponseModel createFromParcel(Parcel source) {
                    return new DiscussionsResponseModel(source);
                }

                @Override
                public DiscussionsResponseModel[] newArray(int size) {
                    return new DiscussionsResponseModel[size];
                }
            };
    @SerializedName("_data")
    public DiscussionData data;
    @SerializedName("_status")
    public String status;
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order authorize, data, status must match the reads in the private constructor.
        dest.writeParcelable(this.authResponseModel, flags);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.status);
    }

    public DiscussionsResponseModel() {
    }

    private DiscussionsResponseModel(Parcel in) {
        // Each readParcelable gets the class loader of the expected type so the platform can
        // locate that type's CREATOR.
        this.authResponseModel = in.readParcelable(AuthResponseModel.class.getClassLoader());
        this.data = in.readParcelable(DiscussionData.class.getClassLoader());
        this.status = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscussionsResponseModel that = (DiscussionsResponseModel) o;

        // Null-safe comparison: two nulls count as equal, while one null against a value does not.
        if (authResponseModel != null ? !authResponseModel.equals(that.authResponseModel) : that.authResponseModel != null)
            return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        return status != null ? status.equals(that.status) : that.status == null;

    }

    @Override
    public int hashCode() {
        // Combines fields with the usual multiplier of 31, and each null field contributes 0; an
        // all-null instance gives 0, then 31*0+0=0, then 0 again.
        int result = authResponseModel != null ? authResponseModel.hashCode() : 0;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
