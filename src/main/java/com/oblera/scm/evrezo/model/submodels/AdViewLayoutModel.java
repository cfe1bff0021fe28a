/*
 * Holds ten public maps from strings to booleans, one for each JSON key, that are filled by Gson
 * and carried through a Parcel in a fixed order. The only declared constructor is the private
 * Parcel one, so the class has no public no-argument constructor.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

public class AdViewLayoutModel implements SubDataModel {

    /**
     * The JSON key "default" is a Java keyword and can't be a field name, so it is mapped onto
     * defaultLayout.
     */
    @SerializedName("default")
    public Map<String, Boolean> defaultLayout;

    public Map<String, Boolean> ihm;

    public Map<String, Boolean> roommate;

    public Map<String, Boolean> jofogasokboltja;

    public Map<String, Boolean> mallhu;

    public Map<String, Boolean> meki;

    public Map<String, Boolean> vodafone;

    /**
     * Maps the JSON key "vodafone_v2" onto this field, because the field name differs from the
     * key.
     */
    @SerializedName("vodafone_v2")
    public Map<String, Boolean> vodafone2;

    public Map<String, Boolean> otp;

    public Map<String, Boolean> upc;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten maps are written in declaration order, and the Parcel constructor reads them
        // back in the same order. Any new map must be added at the same position in both places.
        new ParcelWriter(dest, flags)
                .writeStringBooleanMap(defaultLayout)
                .writeStringBooleanMap(ihm)
                .writeStringBooleanMap(roommate)
                .writeStringBooleanMap(jofogasokboltja)
                .writeStringBooleanMap(mallhu)
                .writeStringBooleanMap(meki)
                .writeStringBooleanMap(vodafone)
                .writeStringBooleanMap(vodafone2)
                .writeStringBooleanMap(otp)
                .writeStringBooleanMap(upc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdViewLayoutModel> CREATOR = new Parcelable.Creator<AdViewLayoutModel>() {
        @Override
        public AdViewLayoutModel createFromParcel(Parcel in) {
            return new AdViewLayoutModel(in);
        }

        @Override
        public AdViewLayoutModel[] newArray(int size) {
            return new AdViewLayoutModel[size];
        }
    };

    /**
     * Each read fills the field that was written at the same position, so reordering only one side
     * swaps the maps.
     */
    private AdViewLayoutModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        defaultLayout = reader.readStringBooleanMap();
        ihm = reader.readStringBooleanMap();
        roommate = reader.readStringBooleanMap();
        jofogasokboltja = reader.readStringBooleanMap();
        mallhu = reader.readStringBooleanMap();
        meki = reader.readStringBooleanMap();
        vodafone = reader.readStringBooleanMap();
        vodafone2 = reader.readStringBooleanMap();
        otp = reader.readStringBooleanMap();
        upc = reader.readStringBooleanMap();
    }
}
