package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Every subclass gets an id of the form sdrn:<businessDomain>:<type>:<restId>, with type chosen by
 * the subclass constructor.
 */
public class BaseContent extends SchemaObjectWithId  {

    public String displayName;
    public String url;
    public String inLanguage;
    /**
     * The name of the content is the title of the content or classified.
     */
    public String name;
    /**
     * customFields starts null, not as an empty map.
     */
    @SerializedName("spt:custom")
    public HashMap<String, Object> customFields ;

    public BaseContent(String businessDomain, String type, String restId) {
        super(businessDomain, type, restId);
    }

}
