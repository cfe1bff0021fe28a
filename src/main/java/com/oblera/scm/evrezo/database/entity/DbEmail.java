/*
 * Holds one object name, which the constructor sets and the getter returns.
 */
package com.oblera.scm.evrezo.database.entity;

public class DbEmail {

    public String objectName;

    public String getObjectName() {
        return objectName;
    }


    public DbEmail(String objectName){
        this.objectName = objectName;
    }

}
