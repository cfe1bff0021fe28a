/*
 * Pairs a category id (JSON category_id) with a version string. EndpointVersionDescription keeps a
 * list of these. Parcelling writes the id before the version, and reading uses the same order.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class CategoryAPIDescription implements SubDataModel {

    /**
     * Read from the JSON key category_id.
     */
    @SerializedName("category_id")
    private Integer categoryId;

    private String version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(categoryId)
                .writeString(version);
    }

    public CategoryAPIDescription() {
    }

    /**
     * Reads the id before the version, mirroring writeToParcel; a change to either side must be
     * made to both.
     */
    private CategoryAPIDescription(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        categoryId = reader.readInt();
        version = reader.readString();
    }

    public static final Parcelable.Creator<CategoryAPIDescription> CREATOR = new Parcelable.Creator<CategoryAPIDescription>() {
        @Override
        public CategoryAPIDescription createFromParcel(Parcel source) {
            return new CategoryAPIDescription(source);
        }

        @Override
        public CategoryAPIDescription[] newArray(int size) {
            return new CategoryAPIDescription[size];
        }
    };
}
