/*
 * Adds an @id built by buildSdrnId; the two-argument constructor uses type content, so ("news",
 * "42") yields sdrn:news:content:42.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public abstract class SchemaObjectWithId extends SchemaObjectWithType {
    @SerializedName("@id")
    public String id;

    public SchemaObjectWithId(String businessDomain, String restId) {
        this(businessDomain, "content", restId );
    }

    public SchemaObjectWithId(String businessDomain, String type, String restId) {
        this.id = buildSdrnId(businessDomain, type, restId);
    }


}
