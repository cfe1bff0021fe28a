package com.oblera.shared.events.schema.objects;

import D9.c_2;

public class Actor extends SchemaObjectWithoutType {

    @c_2("@id")
    public String id;

    @c_2("spt:userId")
    public String sptUserId;

    /**
     * The id stays null unless both businessDomain and restId are non-null. This class has no
     * atType field.
     */
    public Actor(String businessDomain, String restId) {
        if (businessDomain != null && restId != null) {
            id = SchemaObjectWithoutType
                    .buildSdrnId(businessDomain, "user", restId);
        }
    }
}
