/*
 * ORMLite row for the brand_models table, holding one model name together with the brand,
 * parameter type and model type it belongs to, and parcelled in the same field order it is read
 * back in. It has no foreign key, so rows are tied to parameters only through these string
 * columns.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryParameterValue;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

@DatabaseTable(tableName = "brand_models")
public class DbBrandModelNode implements SubDataModel {

    /**
     * Generated by ORMLite on insert, so it is null for an object that has only been built from a
     * CategoryParameterValue.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "value_id")
    private String valueId;

    @DatabaseField(columnName = "model_name")
    private String modelName;

    @DatabaseField
    private String brand;

    @DatabaseField(columnName = "parameter_type")
    private String parameterType;

    @DatabaseField(columnName = "model_type")
    private String modelType;

    public DbBrandModelNode() {
    }

    public DbBrandModelNode(CategoryParameterValue parameterValue, String parameterBrand, String parameterTypeFilter, String parameterModelType) {
        // The value's id becomes value_id and its text becomes model_name; brand, parameter type
        // and model type come from the caller unchanged. A DbCategoryParameterValueNode
        // constructor maps these two columns back.
        this.valueId = parameterValue.getId();
        this.modelName = parameterValue.getValue();
        this.brand = parameterBrand;
        this.parameterType = parameterTypeFilter;
        this.modelType = parameterModelType;
    }

    private DbBrandModelNode(Parcel in) {
        ParcelReader pr = new ParcelReader(in);
        // Same order as writeToParcel: id, value id, model name, brand, parameter type, model
        // type.
        this.id = pr.readInt();
        this.valueId = pr.readString();
        this.modelName = pr.readString();
        this.brand = pr.readString();
        this.parameterType = pr.readString();
        this.modelType = pr.readString();
    }

    public String getValueId() {
        return valueId;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeString(valueId)
                .writeString(modelName)
                .writeString(brand)
                .writeString(parameterType)
                .writeString(modelType);
    }

    public static final Parcelable.Creator<DbBrandModelNode> CREATOR = new Parcelable.Creator<DbBrandModelNode>() {
        @Override
        public DbBrandModelNode createFromParcel(Parcel source) {
            return new DbBrandModelNode(source);
        }

        @Override
        public DbBrandModelNode[] newArray(int size) {
            return new DbBrandModelNode[size];
        }
    };
}
