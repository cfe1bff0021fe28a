package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * Holds the result of an image upload: an error message, a success flag and an image value, each
 * mapped by its field name. Unlike the other models it carries no auth block. It is parcelled as
 * three fields in a fixed order.
 */
public class UploadImageResponseModel implements DataModel {
    public String error;
    /**
     * A boxed Boolean, so it is null when the key is missing from the response. Code that unboxes
     * it must check for null first.
     */
    public Boolean ok;
    public String image;

    public UploadImageResponseModel() {}

    /**
     * This response has no auth section, so the method always returns null, and DataModel callers
     * must accept a null result.
     */
    @Override
    public AuthResponseModel getAuthResponseModel() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(error)
                .writeBoolean(ok)
                .writeString(image);
    }

    /**
     * Reads error, ok and image in the same order writeToParcel writes them.
     */
    private UploadImageResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        error = reader.readString();
        ok = reader.readBoolean();
        image = reader.readString();
    }

    public static final Parcelable.Creator<UploadImageResponseModel> CREATOR = new Parcelable.Creator<UploadImageResponseModel>() {
        public UploadImageResponseModel createFromParcel(Parcel parcel) {
            return new UploadImageResponseModel(parcel);
        }

        public UploadImageResponseModel[] newArray(int size) {
            return new UploadImageResponseModel[size];
        }
    };

}
