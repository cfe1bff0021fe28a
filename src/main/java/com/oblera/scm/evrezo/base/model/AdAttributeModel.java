/*
 * A plain label and value pair that travels in Parcels through its wrapper, which reads and writes
 * the two public fields directly.
 */
package com.oblera.scm.evrezo.base.model;

import org.parceler.Parcel;

@Parcel
public class AdAttributeModel {
    public String label;
    public String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
