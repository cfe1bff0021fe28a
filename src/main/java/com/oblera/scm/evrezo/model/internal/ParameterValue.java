/*
 * Carries one ad parameter with its chosen value in one of two shapes: a FieldConfig with an
 * AdParameterValue, or the older pair of database nodes. The constructors fill at most one shape
 * and leave the other null. The name and value-id getters read only the FieldConfig shape, so they
 * return null for objects built from nodes. Both shapes cross a Parcel in writeToParcel and come
 * back through the CREATOR, which goes through the two-argument constructor to the private Parcel
 * constructor. The write order and the read order must match field for field.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.domain.common.model.AdParameterValue;
import com.oblera.scm.evrezo.domain.config.model.FieldConfig;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.model.SubDataModel;

import java.io.Serializable;

public class ParameterValue implements SubDataModel, Serializable {

    private FieldConfig fieldConfig;
    private AdParameterValue property;
    // The older screens' shape of a parameter: its database node and the chosen value's node.
    private DbAdParameterNode adParameterNode;
    private DbCategoryParameterValueNode parameterValueNode;

    public ParameterValue() {
    }

    public ParameterValue(FieldConfig fieldConfig, AdParameterValue property) {
        this.fieldConfig = fieldConfig;
        this.property = property;
    }

    /** A parameter of the older insert form: the category's parameter and the value chosen for it. */
    public ParameterValue(DbAdParameterNode adParameterNode, DbCategoryParameterValueNode parameterValueNode) {
        this.adParameterNode = adParameterNode;
        this.parameterValueNode = parameterValueNode;
    }

    /**
     * A search parameter of the older screens: the parameter's name and the value sent for it,
     * which is both the value and its id.
     */
    public ParameterValue(String name, String value) {
        adParameterNode = new DbAdParameterNode();
        adParameterNode.setName(name);
        parameterValueNode = new DbCategoryParameterValueNode();
        parameterValueNode.setValue(value);
        parameterValueNode.setValueId(value);
    }

    public DbAdParameterNode getAdParameterNode() {
        return adParameterNode;
    }

    public void setAdParameterNode(DbAdParameterNode adParameterNode) {
        this.adParameterNode = adParameterNode;
    }

    public DbCategoryParameterValueNode getParameterValueNode() {
        return parameterValueNode;
    }

    public void setParameterValueNode(DbCategoryParameterValueNode parameterValueNode) {
        this.parameterValueNode = parameterValueNode;
    }

    /**
     * The int argument is ignored; the CREATOR uses this constructor only to reach the private
     * one.
     */
    public ParameterValue(Parcel parcel, int i) {
        this(parcel);
    }

    public FieldConfig getFieldConfig() {
        return fieldConfig;
    }

    /**
     * Reads only fieldConfig; for an object built from nodes the name sits in adParameterNode, so
     * this returns null there.
     */
    public String getParameterName() {
        return (fieldConfig == null) ? null : fieldConfig.name;
    }

    /**
     * Likewise returns null whenever property is unset, even if parameterValueNode holds a value
     * id.
     */
    public String getValueId() {
        return property == null ? null : property.id;
    }

    public AdParameterValue getProperty() {
        return property;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFieldConfig(FieldConfig fieldConfig) {
        this.fieldConfig = fieldConfig;
    }

    public void setProperty(AdParameterValue property) {
        this.property = property;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        // fieldConfig and property are each preceded by a presence byte, fieldConfig first and
        // property second; the older nodes follow. The private Parcel constructor reads in this
        // same order.
        byte fieldConfigFlag = (fieldConfig != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(fieldConfigFlag);
        if (fieldConfigFlag != 0) {
            dest.writeParcelable(fieldConfig, flags);
        }

        byte propertyFlag = (property != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(propertyFlag);
        if (propertyFlag != 0) {
            dest.writeParcelable(property, flags);
        }

        // writeValue records each value's type along with it and handles null itself, which is why
        // the nodes need no presence byte. Each node must still be a type that Parcel.writeValue
        // supports.
        dest.writeValue(adParameterNode);
        dest.writeValue(parameterValueNode);
    }

    public static final Parcelable.Creator<ParameterValue> CREATOR = new Parcelable.Creator<ParameterValue>() {
        @Override
        public ParameterValue createFromParcel(Parcel parcel) {
            return new ParameterValue(parcel, 0);
        }

        @Override
        public ParameterValue[] newArray(int size) {
            return new ParameterValue[size];
        }
    };

    private ParameterValue(Parcel in) {
        if (in == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        byte fieldConfigFlag = in.readByte();
        // The class's own class loader lets the concrete FieldConfig be found while unparcelling,
        // and the cast matches what writeParcelable wrote.
        this.fieldConfig = (fieldConfigFlag != 0) ? ((FieldConfig) in.readParcelable(FieldConfig.class.getClassLoader())) : (null);

        byte propertyFlag = in.readByte();
        this.property = (propertyFlag != 0) ? ((AdParameterValue) in.readParcelable(AdParameterValue.class.getClassLoader())) : (null);

        // The casts assume the values were written by writeValue in writeToParcel, and a null that
        // was written comes back as null.
        this.adParameterNode = (DbAdParameterNode) in.readValue(DbAdParameterNode.class.getClassLoader());
        this.parameterValueNode = (DbCategoryParameterValueNode) in.readValue(DbCategoryParameterValueNode.class.getClassLoader());
    }
}
