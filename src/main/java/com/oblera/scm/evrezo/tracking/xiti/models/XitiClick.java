package com.oblera.scm.evrezo.tracking.xiti.models;

import com.atinternet.tag.ATParams;
import com.google.gson.annotations.SerializedName;

/**
 * <p>Defines an Xiti Click.</p>
 *
 * <p>Contains the chapters, type and name of the click.</p>
 *
 * To know more about the model, check {@link XitiItem XitiItem} parent class.<br/>
 * To see an example of the model, check {@link XitiConfig XitiConfig}.
 */
public class XitiClick extends XitiItem{

    /**
     * Parsed from the "type" key of a click entry. Gson leaves it null when the key is absent.
     */
    @SerializedName("type")
    public ATParams.clicType type;

}
