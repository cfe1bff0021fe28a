/*
 * Maps rows of the ORMLite "suburbs" table to objects with a zip code, a label and a value. Only
 * the label can be read back, through its getter. The other two fields are filled only by the
 * three-argument constructor or by ORMLite when it loads a row.
 */
package com.oblera.scm.evrezo.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="suburbs")
public class DbSuburbNode {

    @DatabaseField
    private Integer zipCode;
    @DatabaseField
    private String label;
    @DatabaseField
    private String value;

    /**
     * ORMLite needs a no-argument constructor so it can create the object before it sets fields
     * from a row.
     */
    public DbSuburbNode() {
    }

    public DbSuburbNode(String label) {
        this.label = label;
    }

    public DbSuburbNode(Integer zipCode, String label, String value) {
        this.zipCode = zipCode;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

}
