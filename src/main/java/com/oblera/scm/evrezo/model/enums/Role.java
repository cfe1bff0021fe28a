/*
 * The two roles, which Gson reads from "advertiser" and "inquirer".
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum Role {
    @SerializedName("advertiser") ADVERTISER,
    @SerializedName("inquirer") INQUIRER
}
