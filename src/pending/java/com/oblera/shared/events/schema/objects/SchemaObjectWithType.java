package com.oblera.shared.events.schema.objects;

import D9.c_2;

public abstract class SchemaObjectWithType extends SchemaObjectWithoutType {

    /**
     * Holds the runtime subclass's simple name without package, e.g. "Vehicle" for a Vehicle.
     */
    @c_2("@type")
    public String atType = this.getClass().getSimpleName();

}
