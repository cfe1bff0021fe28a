/*
 * Describes a category type with its id, label, two lists of AdParameter and an extra-images
 * setting, parsed from JSON through Gson and carried through a Parcel. The parcel constructor and
 * writeToParcel cover five fields in the same order: id, label, newAd, list, extraImages. Both
 * lists are read with AdParameter.CREATOR, so only their position in the parcel tells them apart.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;

import java.util.List;

public class CategoryType implements SubDataModel  {

    private String id;
    private String label;
    /**
     * Gson maps the JSON key newad onto this field; list uses its own name as the key.
     */
    @SerializedName("newad") private List<AdParameter> newAd;
    private List<AdParameter> list;
    /**
     * Read back by class rather than by CREATOR, paired with writeParcelable in writeToParcel.
     */
    @SerializedName("extra_images") private ExtraImages extraImages;

    public static final Parcelable.Creator<CategoryType> CREATOR = new Parcelable.Creator<CategoryType>() {
        public CategoryType createFromParcel(Parcel pc) {
            return new CategoryType(pc);
        }

        public CategoryType[] newArray(int size) {
            return new CategoryType[size];
        }
    };

    public CategoryType() {
    }

    private CategoryType(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        id = reader.readString();
        label = reader.readString();
        newAd = reader.readParcelableList(AdParameter.CREATOR);
        list = reader.readParcelableList(AdParameter.CREATOR);
        extraImages = reader.readParcelable(ExtraImages.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<AdParameter> getNewAd() {
        return newAd;
    }

    public List<AdParameter> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new com.oblera.scm.evrezo.utils.parcel.ParcelWriter(dest, flags)
                .writeString(id)
                .writeString(label)
                .writeParcelableList(newAd)
                .writeParcelableList(list)
                .writeParcelable(extraImages);
    }
}
