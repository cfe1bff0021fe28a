/*
 * Holds a region's numeric id and its name, exposed only through getters, and passes them between
 * components as a Parcelable.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * Region
 */

public class Region implements SubDataModel {

    /**
     * Being a primitive int, id reads as 0 when never set.
     */
    private int id;
    private String name;

    public Region() {

    }

    private Region(Parcel input) {
        ParcelReader reader = new ParcelReader(input);
        // id is read before name, matching writeToParcel, and both sides must keep this order.
        id = reader.readInt();
        name = reader.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable Code
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeInt(id)
                .writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
