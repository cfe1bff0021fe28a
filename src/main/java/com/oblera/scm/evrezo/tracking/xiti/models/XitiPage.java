package com.oblera.scm.evrezo.tracking.xiti.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>Defines an Xiti Page.</p>
 *
 * <p>Contains the chapters, name and custom vars of the page.</p>
 *
 * To know more about the model, check {@link XitiItem XitiItem} parent class.<br/>
 * To see an example of the model, check {@link XitiConfig XitiConfig}.
 */
public class XitiPage extends XitiItem {

    /**
     * These are initialized so an omitted key leaves an empty list instead of null. An explicit
     * JSON null still overwrites them.
     */
    @SerializedName("site_custom_vars") public ArrayList<XitiSource> siteCustomVars = new ArrayList<>();
    @SerializedName("page_custom_vars") public ArrayList<XitiSource> pageCustomVars = new ArrayList<>();

}
