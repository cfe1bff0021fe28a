/*
 * Holds an auth block and a list of DeletionReason entries, both copied through an Android Parcel.
 * The private constructor behind CREATOR reads auth and then the list, mirroring writeToParcel, so
 * the two methods must change together when a field is added.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.DeletionReason;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class DeletionReasonsModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    public List<DeletionReason> deletionReasons;

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * This is the only constructor declared, so in this class instances are built through CREATOR.
     */
    private DeletionReasonsModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        // Each element is rebuilt through DeletionReason.CREATOR, so the element format belongs to
        // DeletionReason.
        deletionReasons = reader.readParcelableList(DeletionReason.CREATOR);
    }

    public static final Parcelable.Creator<DeletionReasonsModel> CREATOR = new Parcelable.Creator<DeletionReasonsModel>() {

        @Override
        public DeletionReasonsModel createFromParcel(Parcel parcel) {
            return new DeletionReasonsModel(parcel);
        }

        @Override
        public DeletionReasonsModel[] newArray(int i) {
            return new DeletionReasonsModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Auth is written before the list, and the constructor reads them back in that order.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeParcelableList(deletionReasons);
    }
}
