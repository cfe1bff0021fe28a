/*
 * ORMLite entity for the category_types table that turns one CategoryType model into a row plus
 * two child collections of DbAdParameterNode, one filled from getNewAd and tagged "newad", one
 * from getList and tagged "list". Each child gets a back-reference to this node so it can be
 * linked to its parent type. The same object is also sent through a Parcel, and writeToParcel and
 * the private Parcel constructor must keep one field order: categoryTypeId, ownerCategory, id,
 * label, newAd, list.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.categoryparams.AdParameter;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "category_types")
public class DbCategoryTypeNode extends SpinnerValue implements SubDataModel, Serializable {

    /**
     * Filled in by the database when the row is inserted, so it stays null on a node built from a
     * CategoryType until then.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Only the owner's id is kept, in owner_category_id. The CategoryType constructor does not set
     * it, so callers must call setOwnerCategory before saving.
     */
    @DatabaseField(foreign = true, columnName = "owner_category_id")
    private DbCategoryNode ownerCategory;

    @DatabaseField(columnName = "category_type_id")
    private String categoryTypeId;

    @DatabaseField
    private String label;

    /**
     * Both collections hold the same child type and differ only by the tag given to each child.
     * They start empty so the constructor can add to them at once.
     */
    @ForeignCollectionField
    private Collection<DbAdParameterNode> newAd = new ArrayList<>();

    @ForeignCollectionField
    private Collection<DbAdParameterNode> list = new ArrayList<>();


    public DbCategoryTypeNode() {
    }

    /**
     * A null getNewAd or getList leaves the matching collection empty instead of failing. For
     * example, two newAd parameters and a null list give newAd with two tagged children and an
     * empty list.
     */
    public DbCategoryTypeNode(CategoryType categoryType) {
        this.categoryTypeId = categoryType.getId();
        this.label = categoryType.getLabel();
        if (categoryType.getNewAd() != null) {
            for (AdParameter adParameter : categoryType.getNewAd()) {
                DbAdParameterNode dbAdParameterNode = new DbAdParameterNode(adParameter, "newad");
                // Without this back-reference a child has no link to the type it belongs to.
                dbAdParameterNode.setOwnerType(this);
                this.newAd.add(dbAdParameterNode);
            }
        }
        if (categoryType.getList() != null) {
            for (AdParameter adParameter : categoryType.getList()) {
                DbAdParameterNode dbAdParameterNode = new DbAdParameterNode(adParameter, "list");
                dbAdParameterNode.setOwnerType(this);
                this.list.add(dbAdParameterNode);
            }
        }
    }


    public Integer getId() {
        return id;
    }

    public void setOwnerCategory(DbCategoryNode ownerCategory) {
        this.ownerCategory = ownerCategory;
    }

    public Collection<DbAdParameterNode> getList() {
        return list;
    }

    public Collection<DbAdParameterNode> getNewAd() {
        return newAd;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. Adding or moving a field on one side
        // only shifts every later read.
        ParcelWriter parcelWriter = new ParcelWriter(dest, flags)
                .writeString(categoryTypeId)
                .writeParcelable(ownerCategory)
                .writeInt(id)
                .writeString(label);

        // Both collections are copied into ArrayLists, the form passed to writeParcelableList,
        // with newAd written before list.
        ArrayList<DbAdParameterNode> newAdList = new ArrayList<>();
        newAdList.addAll(newAd);
        parcelWriter.writeParcelableList(newAdList);

        ArrayList<DbAdParameterNode> listList = new ArrayList<>();
        listList.addAll(list);
        parcelWriter.writeParcelableList(listList);
    }

    public static final Parcelable.Creator<DbCategoryTypeNode> CREATOR = new Parcelable.Creator<DbCategoryTypeNode>() {
        @Override
        public DbCategoryTypeNode createFromParcel(Parcel in) {
            return new DbCategoryTypeNode(in);
        }

        @Override
        public DbCategoryTypeNode[] newArray(int size) {
            return new DbCategoryTypeNode[size];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    private DbCategoryTypeNode(Parcel in) {
        ParcelReader parcelReader = new ParcelReader(in);
        categoryTypeId = parcelReader.readString();
        ownerCategory = parcelReader.readParcelable(DbCategoryNode.class);
        id = parcelReader.readInt();
        label = parcelReader.readString();

        // The read order must stay newAd then list, or the two collections arrive swapped.
        newAd = parcelReader.readParcelableList(DbAdParameterNode.CREATOR);
        list = parcelReader.readParcelableList(DbAdParameterNode.CREATOR);
    }
}
