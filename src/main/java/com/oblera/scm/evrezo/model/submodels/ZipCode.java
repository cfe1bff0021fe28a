/*
 * Holds a zip code with its region id, region name and normalized region name, plus a geo id, and
 * passes them between components as a Parcelable. Zip code, region id and region name have setters
 * so callers can fill or change them. geoId and regionNameNormalized have only getters.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * ZipCode
 */

public class ZipCode implements SubDataModel {

    private String zipCode;
    /**
     * regionId and geoId are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int regionId;
    private String regionName;
    private int geoId;
    private String regionNameNormalized;

    public ZipCode() {
    }

    private ZipCode(Parcel input) {
        // Strings and ints alternate here in the same order as writeToParcel: zipCode, regionId,
        // regionName, geoId, regionNameNormalized. A mismatch would read an int where a string was
        // written.
        ParcelReader parcelReader = new ParcelReader(input);
        zipCode = parcelReader.readString();
        regionId = parcelReader.readInt();
        regionName = parcelReader.readString();
        geoId = parcelReader.readInt();
        regionNameNormalized = parcelReader.readString();
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getGeoId() {
        return geoId;
    }

    public String getRegionNameNormalized() {
        return regionNameNormalized;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable Code
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeString(zipCode)
                .writeInt(regionId)
                .writeString(regionName)
                .writeInt(geoId)
                .writeString(regionNameNormalized);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZipCode> CREATOR = new Creator<ZipCode>() {
        @Override
        public ZipCode createFromParcel(Parcel in) {
            return new ZipCode(in);
        }

        @Override
        public ZipCode[] newArray(int size) {
            return new ZipCode[size];
        }
    };

}
