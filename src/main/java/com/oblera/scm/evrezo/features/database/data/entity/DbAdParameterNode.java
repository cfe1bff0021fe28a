/*
 * ORMLite row for the ad_parameters table, also passed between Android components as a Parcelable.
 * The AdParameter constructor copies a parameter and builds one DbCategoryParameterValueNode per
 * value, each pointing back here so that saving it fills owner_parameter_id. The parcel
 * constructor and writeToParcel handle the same fields in the same order, with the values list
 * last.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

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

@DatabaseTable(tableName = "ad_parameters")
public class DbAdParameterNode extends SpinnerValue implements SubDataModel, Serializable {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * ownerType, name and parameterType form one uniqueCombo, so two rows may share a name only
     * when their owner type or parameter type differs. The AdParameter constructor leaves
     * ownerType unset; setOwnerType supplies it.
     */
    @DatabaseField(foreign = true, uniqueCombo = true, columnName = "owner_type_id")
    private DbCategoryTypeNode ownerType;

    @DatabaseField
    private String feature;

    @DatabaseField(uniqueCombo = true)
    private String name;

    @DatabaseField
    private ParameterType type;

    @DatabaseField(columnName = "extended_type")
    private ExtendedType extendedType;

    @DatabaseField
    private String label;

    @DatabaseField(uniqueCombo = true, columnName = "parameter_type")
    private String parameterType;

    /**
     * Starts as an empty ArrayList for objects built in code; rows read through ORMLite get a
     * foreign collection of the value rows whose owner_parameter_id is this id.
     */
    @ForeignCollectionField
    private Collection<DbCategoryParameterValueNode> values = new ArrayList<>();

    public DbAdParameterNode() {
    }

    public DbAdParameterNode(AdParameter p, String pType) {
        // A null parameter leaves every column null and values empty.
        if (p == null) {
            return;
        }
        this.name = p.getName();
        this.feature = p.getFeature();
        if (p.getType() != null) {
            // The enums are matched by constant name, so valueOf throws IllegalArgumentException
            // when the source constant's name is not in ParameterType; the same holds for
            // ExtendedType below.
            this.type = ParameterType.valueOf(p.getType().name());
        }
        if (p.getExtendedType() != null) {
            this.extendedType = ExtendedType.valueOf(p.getExtendedType().name());
        }
        this.label = p.getLabel();
        this.parameterType = pType;
        if (this.values != null) {
            for (CategoryParameterValue value : p.getValues()) {
                DbCategoryParameterValueNode dbParameterValue = new DbCategoryParameterValueNode(value);
                DbAdParameterNode dbParam = this;
                // ORMLite stores this back-reference as owner_parameter_id, so this node needs to
                // be saved first to have a generated id to store.
                dbParameterValue.setOwnerParameter(dbParam);
                values.add(dbParameterValue);
            }
        }
    }

    private DbAdParameterNode(Parcel in) {
        ParcelReader pr = new ParcelReader(in);
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other shifts every later field.
        this.id = pr.readInt();
        this.ownerType = pr.readParcelable(DbCategoryTypeNode.class);
        this.name = pr.readString();
        this.feature = pr.readString();
        this.type = pr.readEnum(ParameterType.class);
        this.extendedType = pr.readEnum(ExtendedType.class);
        this.label = pr.readString();
        this.parameterType = pr.readString();
        //noinspection unchecked
        this.values = pr.readParcelableList(DbCategoryParameterValueNode.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setOwnerType(DbCategoryTypeNode ownerType) {
        this.ownerType = ownerType;
    }

    public String getFeature() {
        return feature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ParameterType getType() {
        return type;
    }

    public ExtendedType getExtendedType() {
        return extendedType;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Collection<DbCategoryParameterValueNode> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "DbAdParameterNode{" +
                "id=" + id +
                ", ownerType=" + ownerType +
                ", feature=" + feature +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", extendedType=" + extendedType +
                ", label='" + label + '\'' +
                ", values=" + values +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // values may be an ORMLite collection rather than a list, so it is copied into a plain
        // ArrayList for the list writer.
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeParcelable(ownerType)
                .writeString(name)
                .writeString(feature)
                .writeEnum(type)
                .writeEnum(extendedType)
                .writeString(label)
                .writeString(parameterType)
                .writeParcelableList(new ArrayList<DbCategoryParameterValueNode>() {{
                    addAll(values);
                }});
    }

    public boolean isBoxFeature() {
        // An exact, case-sensitive match: "box" gives true, while "Box" or a null feature gives
        // false.
        return getFeature() != null && getFeature().equals("box");
    }

    public static final Parcelable.Creator<DbAdParameterNode> CREATOR = new Parcelable.Creator<DbAdParameterNode>() {
        @Override
        public DbAdParameterNode createFromParcel(Parcel source) {
            return new DbAdParameterNode(source);
        }

        @Override
        public DbAdParameterNode[] newArray(int size) {
            return new DbAdParameterNode[size];
        }
    };
}
