/*
 * Identifies a page element as content whose rest id is <identifier>:element:<variant> and whose
 * type is the UIType name in lower case.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.util.Preconditions;

import java.util.regex.Pattern;

public class UIElement extends BaseContent {
    public static enum UIType {
        @SerializedName("content")
        Content,
        @SerializedName("article")
        Article,
        @SerializedName("classified")
        Classified,
        @SerializedName("product")
        Product,
        @SerializedName("listing")
        Listing
    }
    public String elementType;

    public UIElement(String businessDomain, UIType UIType, String restIdentifier, String restVariant) {
        // For ("news", Article, "123", "top") the @id is sdrn:news:article:123:element:top;
        // checkIdentifier runs first and rejects a null identifier, an empty one or one that
        // contains a colon.
        super(businessDomain, UIType.toString().toLowerCase(), checkIdentifier(restIdentifier) + ":element:" +restVariant);
    }

    private static String checkIdentifier(String id) {
        Preconditions.checkNotNull(id);
        Preconditions.checkArgument(Pattern.matches("[^:]+", id), "id must match [^:]+");
        return id;
    }
}
