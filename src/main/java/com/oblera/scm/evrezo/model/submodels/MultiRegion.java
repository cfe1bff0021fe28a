/*
 * Holds a multi-region badge that Gson parses and that can be parcelled, with its region list
 * nested inside. writeToParcel writes label, type and subtype as strings and then the regions as a
 * list of MultiRegionItem parcelables. The private Parcel constructor reads them back in that
 * order, using MultiRegionItem.CREATOR to rebuild each region. The setters let callers change any
 * field after parsing.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

/**
 * The multi-region badge of an ad: its label, type and subtype ("regional" or national) and the
 * regions the ad is shown in.
 */
public class MultiRegion implements SubDataModel {
    private String label;
    private String type;
    private String subtype;
    /**
     * Each item is a MultiRegionItem, which is itself parcelled inside this list as its id
     * followed by its name.
     */
    private List<MultiRegionItem> regions;

    public MultiRegion() {
    }

    private MultiRegion(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        label = reader.readString();
        type = reader.readString();
        subtype = reader.readString();
        // Needs MultiRegionItem's CREATOR to turn each list entry back into an object; it comes
        // after subtype because writeToParcel writes the list last.
        regions = reader.readParcelableList(MultiRegionItem.CREATOR);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public List<MultiRegionItem> getRegions() {
        return regions;
    }

    public void setRegions(List<MultiRegionItem> regions) {
        this.regions = regions;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        new ParcelWriter(out, flags)
                .writeString(label)
                .writeString(type)
                .writeString(subtype)
                .writeParcelableList(regions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MultiRegion> CREATOR = new Parcelable.Creator<MultiRegion>() {
        @Override
        public MultiRegion createFromParcel(Parcel in) {
            return new MultiRegion(in);
        }

        @Override
        public MultiRegion[] newArray(int size) {
            return new MultiRegion[size];
        }
    };
}
