/*
 * Stores one brand model as a row of the "brand_models" table through ORMLite, and passes it
 * between Android components as a Parcelable. A row is built from a CategoryParameterValue, which
 * supplies the value id and model name, plus three caller-given strings: brand, parameter type and
 * model type. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must be changed together.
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

/**
 * Database brand model node
 */
@DatabaseTable(tableName = "brand_models")
public class DbBrandModelNode implements SubDataModel{

    /**
     * Assigned by the database on insert, so it stays null for nodes built by the public
     * constructors until they are saved.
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

    /**
     * ORMLite needs this no-argument constructor to create instances when it maps query results
     * back to objects.
     */
    public DbBrandModelNode(){

    }

    /**
     * value is dereferenced without a check, so it must be non-null; its id becomes value_id and
     * its display text becomes model_name.
     */
    public DbBrandModelNode(CategoryParameterValue value,String brand,String parameterType,String modelType){
            this.valueId = value.getId();
            this.modelName = value.getValue();
            this.brand = brand;
            this.parameterType = parameterType;
            this.modelType = modelType;
    }

    /**
     * Read order must match writeToParcel: id, valueId, modelName, brand, parameterType,
     * modelType.
     */
    private DbBrandModelNode(Parcel parcel){
        ParcelReader parcelReader = new ParcelReader(parcel);
        this.id = parcelReader.readInt();
        this.valueId = parcelReader.readString();
        this.modelName = parcelReader.readString();
        this.brand = parcelReader.readString();
        this.parameterType = parcelReader.readString();
        this.modelType = parcelReader.readString();
    }

    public String getValueId() {
        return valueId;
    }

    public String getModelName() {
        return modelName;
    }
    /* ================ Parcelable =============== */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        new ParcelWriter(parcel,i)
                .writeInt(id)
                .writeString(valueId)
                .writeString(modelName)
                .writeString(brand)
                .writeString(parameterType)
                .writeString(modelType);
    }

    /**
     * Android calls this to rebuild nodes from a parcel or to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<DbBrandModelNode> CREATOR
            = new Parcelable.Creator<DbBrandModelNode>() {
        @Override
        public DbBrandModelNode createFromParcel(Parcel parcel) {
            return new DbBrandModelNode(parcel);
        }

        @Override
        public DbBrandModelNode[] newArray(int i) {
            return new DbBrandModelNode[i];
        }
    };
}
