/*
 * Maps rows of the ORMLite "zipcodes" table. Each row can be built from a ZipCode model, which
 * copies its five values into annotated columns. Extending SpinnerValue lets instances be handled
 * through that shared base type. Getters expose four of the columns. The normalized region name
 * has no getter here.
 */
package com.oblera.scm.evrezo.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.submodels.ZipCode;

@DatabaseTable(tableName = "zipcodes")
public class DbZipCodeNode extends SpinnerValue {

    @DatabaseField
    private String zipcode;
    /**
     * The Java name differs from the stored column, so columnName ties this field to
     * "region_name". The same holds for the three fields below.
     */
    @DatabaseField(columnName = "region_name")
    private String regionName;
    @DatabaseField(columnName = "region_id")
    private int regionId;
    @DatabaseField(columnName = "geo_id")
    private int geoId;
    @DatabaseField(columnName = "normalized_region_name")
    private String regionNameNormalized;

    /**
     * Used by ORMLite when it loads rows; every field keeps its default until the row is applied.
     */
    public DbZipCodeNode() {
    }

    /**
     * Copies each value from the model one to one, with no checks. A null zipCode argument fails
     * on the first getter call.
     */
    public DbZipCodeNode(ZipCode zipCode) {
        this.zipcode = zipCode.getZipCode();
        this.regionName = zipCode.getRegionName();
        this.regionId = zipCode.getRegionId();
        this.geoId = zipCode.getGeoId();
        this.regionNameNormalized = zipCode.getRegionNameNormalized();
    }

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
}
