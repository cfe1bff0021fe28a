/*
 * Holds one category parameter read from JSON through Gson and lets it travel between Android
 * components as a Parcelable. The parcel constructor and writeToParcel form a pair: both walk the
 * same six fields in the same order (name, feature, type, extended type, label, values). The
 * nested value list is rebuilt through CategoryParameterValue.CREATOR.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;

import java.util.List;

public class AdParameter implements SubDataModel {

    private String name;
    private String feature;
    private ParameterType type;
    /**
     * Gson fills this from the JSON key extended_type; the other fields use their own names as
     * keys.
     */
    @SerializedName("extended_type") private ExtendedType extendedType;
    private String label;
    private List<CategoryParameterValue> values;

    /**
     * Android calls createFromParcel when unpacking, which hands the parcel to the private
     * constructor; newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<AdParameter> CREATOR = new Parcelable.Creator<AdParameter>() {
        public AdParameter createFromParcel(Parcel pc) {
            return new AdParameter(pc);
        }

        public AdParameter[] newArray(int size) {
            return new AdParameter[size];
        }
    };

    public AdParameter() {
    }

    /**
     * Reads must follow the exact order used in writeToParcel, because a Parcel is read
     * sequentially. Adding or moving a field on one side without the other shifts every later
     * read.
     */
    private AdParameter(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        name = reader.readString();
        feature = reader.readString();
        type = reader.readEnum(ParameterType.class);
        extendedType = reader.readEnum(ExtendedType.class);
        label = reader.readString();
        values = reader.readParcelableList(CategoryParameterValue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getFeature() {
        return feature;
    }

    public ParameterType getType() {
        return type;
    }

    public ExtendedType getExtendedType() {
        return extendedType;
    }

    public String getLabel() {
        return label;
    }

    public List<CategoryParameterValue> getValues() {
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new com.oblera.scm.evrezo.utils.parcel.ParcelWriter(dest, flags)
                .writeString(name)
                .writeString(feature)
                .writeEnum(type)
                .writeEnum(extendedType)
                .writeString(label)
                .writeParcelableList(values);
    }
}
