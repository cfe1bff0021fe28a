package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Used by Marketplace publication events.
 */
public class MarketplaceCategory extends SchemaObjectWithType {
    /**
     * When categories do not form a tree, ClassifiedAd expects one entry with id left null.
     */
    public String name;
    /**
     *  If the category is strict (i.e a tree) it is the path from the root.
     */
    @SerializedName("@id")
    public String id;

    /**
     * If locale strictCategory is activated.
     */
    public String localName;
    public String localId;
}
