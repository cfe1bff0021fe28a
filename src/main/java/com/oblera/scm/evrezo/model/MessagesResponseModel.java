/*
 * Holds a messages answer: status, MessagesData and the authorize block, written through
 * ParcelWriter and rebuilt by the private constructor. Both sides use the order authorize, status,
 * data; changing one side without the other misreads every field after the change.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.MessagesData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class MessagesResponseModel implements DataModel {

    public static final Parcelable.Creator<MessagesResponseModel> CREATOR = new Parcelable.Creator<MessagesResponseModel>() {
        @Override
        public MessagesResponseModel createFromParcel(Parcel source) {
            return new MessagesResponseModel(source);
        }

        @Override
        public MessagesResponseModel[] newArray(int size) {
            return new MessagesResponseModel[size];
        }
    };
    @SerializedName("_status")
    public String status;
    @SerializedName("_data")
    public MessagesData data;
    /**
     * A public field, but not returned through getAuthResponseModel, so DataModel's default of
     * null applies.
     */
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    public MessagesResponseModel() {
    }

    /**
     * Called only by the CREATOR, so besides the empty constructor, unparcelling is the one way to
     * get a filled instance.
     */
    private MessagesResponseModel(final Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(MessagesData.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeString(this.status)
                .writeParcelable(this.data);
    }
}
