/*
 * ORMLite row for the category_parameter_values table: one selectable value of an ad parameter,
 * built from a CategoryParameterValue or from a DbBrandModelNode and parcelled together with its
 * owning parameter. Its owner_parameter_id column is what fills the values collection of
 * DbAdParameterNode.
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

import java.io.Serializable;

@DatabaseTable(tableName = "category_parameter_values")
public class DbCategoryParameterValueNode extends SpinnerValue implements SubDataModel, Serializable {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(foreign = true, columnName = "owner_parameter_id")
    private DbAdParameterNode ownerParameter;

    @DatabaseField(columnName = "value_id")
    private String valueId;

    @DatabaseField
    private String value;

    /**
     * ORMLite builds rows through this no-argument constructor by reflection, so it is needed even
     * though no shown code calls it.
     */
    @SuppressWarnings("unused")
    public DbCategoryParameterValueNode() {
    }

    public DbCategoryParameterValueNode(CategoryParameterValue p) {
        // ownerParameter is left null here; DbAdParameterNode sets it with setOwnerParameter
        // before adding the value to its list.
        this.valueId = p.getId();
        this.value = p.getValue();
    }

    public DbCategoryParameterValueNode(DbBrandModelNode p) {
        // String.valueOf turns a null value id into the text "null" rather than a null column, so
        // a model without an id is stored as "null".
        this.valueId = String.valueOf(p.getValueId());
        this.value = p.getModelName();
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOwnerParameter(DbAdParameterNode param) {
        this.ownerParameter = param;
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

    private DbCategoryParameterValueNode(Parcel in) {
        ParcelReader pr = new ParcelReader(in);
        // Reads mirror writeToParcel (value id, owner, id, value), which is not the field order
        // above; both sides have to change together.
        this.valueId = pr.readString();
        this.ownerParameter = pr.readParcelable(DbAdParameterNode.class);
        this.id = pr.readInt();
        this.value = pr.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeString(valueId)
                .writeParcelable(ownerParameter)
                .writeInt(id)
                .writeString(value);
    }

    public static final Parcelable.Creator<DbCategoryParameterValueNode> CREATOR = new Parcelable.Creator<DbCategoryParameterValueNode>() {
        @Override
        public DbCategoryParameterValueNode createFromParcel(Parcel source) {
            return new DbCategoryParameterValueNode(source);
        }

        @Override
        public DbCategoryParameterValueNode[] newArray(int size) {
            return new DbCategoryParameterValueNode[size];
        }
    };
}
