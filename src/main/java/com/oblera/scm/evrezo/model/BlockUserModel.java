/*
 * Carries the response to a block user request, bound to the JSON keys "authorize", "_status" and
 * "_data", and copies it through an Android Parcel. CREATOR calls the private Parcel constructor,
 * which reads auth, status and BlockUserData in the order writeToParcel writes them. Any new field
 * must be added at the same position in both places.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.BlockUserData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class BlockUserModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @SerializedName("_status")
    public String status;

    /**
     * This field is read back through BlockUserData.class after status, so that class's own parcel
     * format decides the remaining data.
     */
    @SerializedName("_data")
    public BlockUserData data;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    private BlockUserModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(BlockUserData.class);
    }

    public static final Parcelable.Creator<BlockUserModel> CREATOR = new Parcelable.Creator<BlockUserModel>() {

        @Override
        public BlockUserModel createFromParcel(Parcel parcel) {
            return new BlockUserModel(parcel);
        }

        @Override
        public BlockUserModel[] newArray(int i) {
            return new BlockUserModel[i];
        }
    };

    /**
     * Leaves every field null; within this class only the Parcel constructor fills them.
     */
    public BlockUserModel() {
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
                .writeParcelable(data);
    }
}
