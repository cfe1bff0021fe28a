/*
 * Reports whether any element of the list has exactly the given name; a null list yields false.
 */
package com.oblera.scm.evrezo.utils;

import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;

import java.util.List;

public class UtilAdParameter {

    public static boolean containsAdParameter(List<DbAdParameterNode> listAdParameter, String name) {

        if(listAdParameter != null){
            for (DbAdParameterNode parameterValue : listAdParameter){
                // Matching is exact and case-sensitive, and the first matching element ends the
                // scan.
                if(parameterValue.getName().equals(name)){
                    return true;
                }
            }
        }

        return false;
    }
}
