/*
 * Persists one ad parameter as a row of "ad_parameters" and keeps its selectable values as a
 * foreign collection of DbCategoryParameterValueNode rows that point back to it. The public
 * constructor copies an AdParameter, converts its two enum fields by constant name, and wraps each
 * source value in a child node already linked to this parameter. The owning category type, the
 * name and the parameter type string together form a unique key. The node is also Parcelable and
 * Serializable, and it extends SpinnerValue.
 */
package com.oblera.scm.evrezo.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.model.submodels.categoryparams.AdParameter;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryParameterValue;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Database ad parameter node
 */
@DatabaseTable(tableName = "ad_parameters")
public class DbAdParameterNode extends SpinnerValue implements SubDataModel,Serializable{

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Only the owning type's id is stored in owner_type_id; together with name and parameterType
     * it must be unique, so inserting a second parameter with the same three values fails.
     */
    @DatabaseField(columnName = "owner_type_id", foreign = true, uniqueCombo = true)
    private DbCategoryTypeNode ownerType;

    @DatabaseField
    private String feature;

    @DatabaseField(uniqueCombo = true)
    private String name;

    @DatabaseField(columnName = "box_type")
    private String boxType;

    @DatabaseField
    private ParameterType type;

    @DatabaseField(columnName = "extended_type")
    private ExtendedType extendedType;

    @DatabaseField
    private String group;

    @DatabaseField
    private String label;

    @DatabaseField(columnName = "parameter_type",uniqueCombo = true)
    private String parameterType;

    /**
     * ORMLite fills this from value rows whose owner_parameter_id equals this id; the initial
     * ArrayList holds values built in memory before the row is saved.
     */
    @ForeignCollectionField
    private Collection<DbCategoryParameterValueNode> values = new ArrayList<DbCategoryParameterValueNode>();

    public DbAdParameterNode(){}

    /**
     * Read order must match writeToParcel: id, ownerType, name, feature, boxType, type,
     * extendedType, group, label, parameterType, values.
     */
    private DbAdParameterNode(Parcel parcel){
        ParcelReader parcelReader = new ParcelReader(parcel);
        id = parcelReader.readInt();
        ownerType = parcelReader.readParcelable(DbCategoryTypeNode.class);
        name = parcelReader.readString();
        feature = parcelReader.readString();
        boxType = parcelReader.readString();
        type = parcelReader.readEnum(ParameterType.class);
        extendedType = parcelReader.readEnum(ExtendedType.class);
        group = parcelReader.readString();
        label = parcelReader.readString();
        parameterType = parcelReader.readString();
        values = parcelReader.readParcelableList(DbCategoryParameterValueNode.CREATOR);
    }

    /**
     * Constructor
     * @param param AdParameter
     * @param parameterType parameter type
     */
    public DbAdParameterNode(AdParameter param,String parameterType){
        // A null param leaves every field null and values empty.
        if(param != null){
            this.name = param.getName();
            this.feature = param.getFeature();
            this.boxType = param.getBoxType();
            if(param.getType() != null){
                // Converts between the model's enum and the database ParameterType by constant
                // name; a name that ParameterType lacks makes valueOf throw
                // IllegalArgumentException.
                this.type = ParameterType.valueOf(param.getType().name());
            }
            if(param.getExtendedType() != null){
                this.extendedType = ExtendedType.valueOf(param.getExtendedType().name());
            }
            this.group = param.getGroup();
            this.label = param.getLabel();
            this.parameterType = parameterType;
            // values is always non-null at this point because of its initializer, while
            // param.getValues() is iterated unchecked and must return a collection.
            if(values != null){
                for (CategoryParameterValue value:param.getValues()) {
                    DbCategoryParameterValueNode valueNode = new DbCategoryParameterValueNode(value);
                    // The back reference fills owner_parameter_id when the value row is saved,
                    // which is how the foreign collection finds it again.
                    valueNode.setOwnerParameter(this);
                    values.add(valueNode);
                }
            }
        }
    }

    public Integer getId() {
        return id;
    }

    public void setOwnerType(DbCategoryTypeNode ownerType){ this.ownerType = ownerType; }

    public String getFeature() {
        return feature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public ParameterType getType() {
        return type;
    }

    public ExtendedType getExtendedType() {
        return extendedType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public Collection<DbCategoryParameterValueNode> getValues() {
        return values;
    }

    @Override
    public String toString() {
        // parameterType is not included in this text.
        return "DbAdParameterNode{" +
                "id=" + id +
                ", ownerType=" + ownerType +
                ", feature=" + feature +
                ", boxType=" + boxType +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", extendedType=" + extendedType +
                ", group='" + group + '\'' +
                ", label='" + label + '\'' +
                ", values=" + values +
                '}';
    }

    /* ================ Parcelable =============== */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelWriter writer = new ParcelWriter(parcel,i)
                .writeInt(id)
                .writeParcelable(ownerType)
                .writeString(name)
                .writeString(feature)
                .writeString(boxType)
                .writeEnum(type)
                .writeEnum(extendedType)
                .writeString(group)
                .writeString(label)
                .writeString(parameterType);
                // values is declared as a Collection and may be ORMLite's lazily loaded foreign
                // collection, so it is copied into an ArrayList before being written as a list.
                List<DbCategoryParameterValueNode> cache = new ArrayList<DbCategoryParameterValueNode>();
                cache.addAll(values);
                writer
                .writeParcelableList(cache);
    }

    /**
     * Android calls this to rebuild parameters from a parcel or to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<DbAdParameterNode> CREATOR
            = new Parcelable.Creator<DbAdParameterNode>() {
        @Override
        public DbAdParameterNode createFromParcel(Parcel parcel) {
            return new DbAdParameterNode(parcel);
        }

        @Override
        public DbAdParameterNode[] newArray(int i) {
            return new DbAdParameterNode[i];
        }
    };
}
