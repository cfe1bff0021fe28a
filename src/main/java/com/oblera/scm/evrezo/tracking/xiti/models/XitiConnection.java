package com.oblera.scm.evrezo.tracking.xiti.models;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Defines an Xiti Connection.</p>
 *
 * <p>Contains the connection data needed to create a tag and to set the tag initial values.</p>
 *
 * To know more about the model, check {@link XitiConfig XitiConfig}.
 */
public class XitiConnection {

    /**
     * All four values come from one entry of the atlibrary_configuration map. Keys missing from
     * that entry stay null.
     */
    @SerializedName("site_id") public String siteId;
    @SerializedName("domain") public String domain;
    @SerializedName("subdomain") public String subdomain;
    @SerializedName("subsite") public String subsite;

}
