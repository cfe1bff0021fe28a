/*
 * Stores one selectable value of an ad parameter in "category_parameter_values", holding an
 * external value id, its display text and a foreign link to the owning DbAdParameterNode. A value
 * can be built from a CategoryParameterValue or copied from a DbBrandModelNode, so brand models
 * can be offered through the same type. The parcel constructor reads valueId, owner, id and value
 * in the same order writeToParcel writes them.
 */
package com.oblera.scm.evrezo.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryParameterValue;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;

/**
 * Database Category Parameter Value Node
 */
@DatabaseTable(tableName = "category_parameter_values")
public class DbCategoryParameterValueNode extends SpinnerValue implements SubDataModel,Serializable {

    /**
     * Assigned by the database on insert; it stays null for nodes built by the converting
     * constructors until they are saved.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String value;

    @DatabaseField(columnName = "value_id")
    private String valueId;

    /**
     * Only the owner's id is stored; DbAdParameterNode's values collection is found by matching
     * this column.
     */
    @DatabaseField(columnName = "owner_parameter_id",foreign = true)
   private DbAdParameterNode ownerParameter;

    public DbCategoryParameterValueNode(){}

    /**
     * The argument is dereferenced directly and must not be null.
     */
    public DbCategoryParameterValueNode(CategoryParameterValue categoryParameterValue){
        this.valueId = categoryParameterValue.getId();
        this.value = categoryParameterValue.getValue();

    }

    /**
     * String.valueOf turns a null value id into the four-letter text "null" rather than leaving it
     * null.
     */
    public DbCategoryParameterValueNode(DbBrandModelNode brandModel){
        this.valueId = String.valueOf(brandModel.getValueId());
        this.value = brandModel.getModelName();

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;

    }

    /**
     * Must be set before saving for the value to appear in its parameter's values collection.
     */
    public void setOwnerParameter(DbAdParameterNode ownerParameter) {
        this.ownerParameter = ownerParameter;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /* ================ Parcelable =============== */

    private DbCategoryParameterValueNode(Parcel parcel){
        // Read order must match writeToParcel: valueId, ownerParameter, id, value.
        ParcelReader parcelReader = new ParcelReader(parcel);
        valueId = parcelReader.readString();
        ownerParameter = parcelReader.readParcelable(DbAdParameterNode.class);
        id = parcelReader.readInt();
        value = parcelReader.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        new ParcelWriter(parcel,i)
                .writeString(valueId)
                .writeParcelable(ownerParameter)
                .writeInt(id)
                .writeString(value);
    }

    /**
     * Android calls this to rebuild values from a parcel; DbAdParameterNode also uses it to read
     * its values list.
     */
    public static final Parcelable.Creator<DbCategoryParameterValueNode> CREATOR
            = new Parcelable.Creator<DbCategoryParameterValueNode>() {
        @Override
        public DbCategoryParameterValueNode createFromParcel(Parcel parcel) {
            return new DbCategoryParameterValueNode(parcel);
        }

        @Override
        public DbCategoryParameterValueNode[] newArray(int i) {
            return new DbCategoryParameterValueNode[i];
        }
    };
}
