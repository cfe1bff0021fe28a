/*
 * Pairs an id with its display value for one option of a category parameter, and carries the pair
 * through a Parcel. The parcel constructor reads id then value, matching the order writeToParcel
 * writes them; swapping either side would put the id into value and the value into id.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;

public class CategoryParameterValue implements SubDataModel {

    private String id;
    private String value;

    /**
     * AdParameter uses this CREATOR to rebuild its list of values from a parcel.
     */
    public static final Parcelable.Creator<CategoryParameterValue> CREATOR = new Parcelable.Creator<CategoryParameterValue>() {
        public CategoryParameterValue createFromParcel(Parcel pc) {
            return new CategoryParameterValue(pc);
        }

        public CategoryParameterValue[] newArray(int size) {
            return new CategoryParameterValue[size];
        }
    };

    public CategoryParameterValue() {
    }

    private CategoryParameterValue(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        id = reader.readString();
        value = reader.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new com.oblera.scm.evrezo.utils.parcel.ParcelWriter(dest, flags)
                .writeString(id)
                .writeString(value);
    }
}
