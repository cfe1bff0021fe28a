/*
 * Holds one region's id and name, built with its two-argument constructor or rebuilt from a
 * Parcel; writeToParcel writes the id as an int and then the name.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * One region of a MultiRegion badge.
 */
public class MultiRegionItem implements SubDataModel {
    private Integer id;
    private String name;

    /**
     * There is no no-argument constructor and there are no setters, so both values are fixed when
     * the object is created.
     */
    public MultiRegionItem(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    private MultiRegionItem(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // Reads the id first and the name second, the order writeToParcel uses.
        id = reader.readInt();
        name = reader.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        new ParcelWriter(out, flags).writeInt(id).writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MultiRegionItem> CREATOR = new Parcelable.Creator<MultiRegionItem>() {
        @Override
        public MultiRegionItem createFromParcel(Parcel in) {
            return new MultiRegionItem(in);
        }

        @Override
        public MultiRegionItem[] newArray(int size) {
            return new MultiRegionItem[size];
        }
    };
}
