/*
 * ORMLite entity for the suburbs table holding a zip code, a label and a value, with no field
 * marked as id.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "suburbs")
public class DbSuburbNode {

    @DatabaseField
    private Integer zipCode;

    @DatabaseField
    private String label;

    @DatabaseField
    private String value;

    public DbSuburbNode() {
    }

    public String getLabel() {
        return label;
    }

    /**
     * Sets only the label, so zipCode and value stay null.
     */
    public DbSuburbNode(String label) {
        this.label = label;
    }

    public DbSuburbNode(Integer zipCode, String label, String value) {
        this.zipCode = zipCode;
        this.label = label;
        this.value = value;
    }
}
