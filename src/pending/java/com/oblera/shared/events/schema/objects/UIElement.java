package com.oblera.shared.events.schema.objects;

import D9.c_2;

import com.oblera.shared.events.util.Preconditions;

import java.util.regex.Pattern;

public class UIElement extends BaseContent {
    public static enum UIType {
        @c_2("content")
        Content,
        @c_2("article")
        Article,
        @c_2("classified")
        Classified,
        @c_2("product")
        Product,
        @c_2("listing")
        Listing
    }
    public String elementType;

    public UIElement(String businessDomain, UIType UIType, String restIdentifier, String restVariant) {
        // The type segment is the enum constant name in lower case, e.g. Listing becomes listing.
        // The rest id becomes <identifier>:element:<variant>.
        super(businessDomain, UIType.toString().toLowerCase(), checkIdentifier(restIdentifier) + ":element:" +restVariant);
    }

    /**
     * The identifier must be non-null and free of colons, so it cannot merge with the ":element:"
     * suffix.
     */
    private static String checkIdentifier(String id) {
        Preconditions.checkNotNull(id);
        Preconditions.checkArgument(Pattern.matches("[^:]+", id), "id must match [^:]+");
        return id;
    }
}
