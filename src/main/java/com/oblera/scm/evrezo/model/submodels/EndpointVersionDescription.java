/*
 * Describes an API endpoint: its name, its version, and the per-category versions from
 * main_categories_descriptions. Parcelling writes name, version and then the nested list. The list
 * elements are rebuilt through CategoryAPIDescription.CREATOR.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class EndpointVersionDescription implements SubDataModel {

    private String name;

    private String version;

    /**
     * Filled from the JSON key main_categories_descriptions.
     */
    @SerializedName("main_categories_descriptions")
    private List<CategoryAPIDescription> categoryAPIDescription;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(name)
                .writeString(version)
                .writeParcelableList(categoryAPIDescription);
    }

    /**
     * Leaves name, version and the list null until assigned.
     */
    public EndpointVersionDescription() {
    }

    private EndpointVersionDescription(Parcel parcel) {
        ParcelReader reader =new ParcelReader(parcel);
        name = reader.readString();
        version = reader.readString();
        // Each element goes through CategoryAPIDescription's own id-then-version read, nested
        // inside this object's layout.
        categoryAPIDescription = reader.readParcelableList(CategoryAPIDescription.CREATOR);
    }

    public static final Parcelable.Creator<EndpointVersionDescription> CREATOR = new Parcelable.Creator<EndpointVersionDescription>() {
        @Override
        public EndpointVersionDescription createFromParcel(Parcel source) {
            return new EndpointVersionDescription(source);
        }

        @Override
        public EndpointVersionDescription[] newArray(int size) {
            return new EndpointVersionDescription[size];
        }
    };
}
