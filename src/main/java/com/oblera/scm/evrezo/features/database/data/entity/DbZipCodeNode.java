/*
 * ORMLite entity for the zipcodes table that copies a ZipCode model's zip code, region id, region
 * name, geo id and normalized region name into columns, with getters for the first four.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.submodels.ZipCode;

@DatabaseTable(tableName = "zipcodes")
public class DbZipCodeNode extends SpinnerValue {

    @DatabaseField
    private String zipcode;

    @DatabaseField(columnName = "region_id")
    private int regionId;

    @DatabaseField(columnName = "region_name")
    private String regionName;

    @DatabaseField(columnName = "geo_id")
    private int geoId;

    /**
     * Stored in its own column next to region_name. It has no getter here.
     */
    @DatabaseField(columnName = "normalized_region_name")
    private String regionNameNormalized;

    public String getZipcode() {
        return zipcode;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getGeoId() {
        return geoId;
    }

    public DbZipCodeNode() {
    }


    /**
     * Copies all five values directly. A null zip code or region name from the model is stored as
     * null.
     */
    public DbZipCodeNode(ZipCode zipCode) {
        zipcode = zipCode.getZipCode();
        regionName = zipCode.getRegionName();
        regionId = zipCode.getRegionId();
        geoId = zipCode.getGeoId();
        regionNameNormalized = zipCode.getRegionNameNormalized();
    }
}
