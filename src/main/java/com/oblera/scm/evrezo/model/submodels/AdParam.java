/*
 * Holds three strings, an id, a value and a label, exposed through getters only. In this class
 * they are set only by the Parcel constructor, which reads them in the order writeToParcel writes
 * them.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AdParam implements SubDataModel {

    private String id, value, label;

    public AdParam() {

    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeString(id)
                .writeString(value)
                .writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This Creator is what Android uses to rebuild AdParam instances from a Parcel.
     */
    public static Parcelable.Creator<AdParam> CREATOR = new Parcelable.Creator<AdParam>() {
        @Override
        public AdParam createFromParcel(Parcel source) {
            return new AdParam(source);
        }

        @Override
        public AdParam[] newArray(int size) {
            return new AdParam[size];
        }
    };

    /**
     * The read order id, value, label must stay the same as the write order.
     */
    private AdParam(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.id = reader.readString();
        this.value = reader.readString();
        this.label = reader.readString();
    }
}
