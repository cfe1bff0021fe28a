/*
 * Holds the name of one recent search as a plain object with no database mapping.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

public class RecentSearch {

    public String getObjectName() {
        return objectName;
    }

    public String objectName;

    public RecentSearch(String objectName) {
        this.objectName = objectName;
    }
}
