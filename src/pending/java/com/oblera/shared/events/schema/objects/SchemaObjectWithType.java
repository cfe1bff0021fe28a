/*
 * Adds @type, set to the runtime class's simple name, so a Device writes Device.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public abstract class SchemaObjectWithType extends SchemaObjectWithoutType {

    @SerializedName("@type")
    public String atType = this.getClass().getSimpleName();

}
