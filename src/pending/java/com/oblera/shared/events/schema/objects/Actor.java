/*
 * Identifies the user behind an event; extending the untyped base, it carries no @type, and its
 * @id stays null unless both constructor arguments are non-null.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Actor extends SchemaObjectWithoutType {

    @SerializedName("@id")
    public String id;

    @SerializedName("spt:userId")
    public String sptUserId;

    public Actor(String businessDomain, String restId) {
        if (businessDomain != null && restId != null) {
            id = SchemaObjectWithoutType
                    .buildSdrnId(businessDomain, "user", restId);
        }
    }
}
