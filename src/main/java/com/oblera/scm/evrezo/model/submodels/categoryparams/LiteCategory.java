/*
 * A light category record with an int id and a name that travels through a Parcel. The private
 * parcel constructor reads id then name, in the order writeToParcel writes them, and CREATOR
 * exposes that constructor to Android. The public no-arg constructor leaves id at 0 and name null.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * A simplified category holding only its id and name.
 */

public class LiteCategory implements SubDataModel {

    private int id;
    private String name;

    public LiteCategory() {
    }

    /**
     * Read order is fixed by the write order below: an int first, then a string. Reordering one
     * side alone corrupts both fields.
     */
    private LiteCategory(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        id = reader.readInt();
        name = reader.readString();
    }

    public static final Parcelable.Creator<LiteCategory> CREATOR = new Parcelable.Creator<LiteCategory>() {
        public LiteCategory createFromParcel(Parcel pc) {
            return new LiteCategory(pc);
        }

        public LiteCategory[] newArray(int size) {
            return new LiteCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeString(name);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
