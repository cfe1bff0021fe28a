package com.oblera.shared.events.schema.objects;

import D9.c_2;

public abstract class SchemaObjectWithId extends SchemaObjectWithType {
    @c_2("@id")
    public String id;

    /**
     * The two-argument form defaults the type to "content", giving
     * sdrn:<businessDomain>:content:<restId>.
     */
    public SchemaObjectWithId(String businessDomain, String restId) {
        this(businessDomain, "content", restId );
    }

    public SchemaObjectWithId(String businessDomain, String type, String restId) {
        this.id = buildSdrnId(businessDomain, type, restId);
    }


}
