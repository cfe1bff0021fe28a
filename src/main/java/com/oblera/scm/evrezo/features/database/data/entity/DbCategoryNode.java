/*
 * ORMLite row for the categories table, forming a tree in which each row points at its parent and
 * has lazy collections of child categories and category types. The Category constructor copies a
 * whole source tree in one pass, setting leaf from the depth and linking every child and type to
 * its new owner. getTopParentCategory and isParentEqualsTo answer questions about the parent
 * chain, which writeToParcel keeps through parentChain.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "categories")
public class DbCategoryNode extends SpinnerValue implements SubDataModel, Serializable {

    /**
     * id = true: the id comes from the source Category and is not generated, so it has to be set
     * before the row is saved.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String name;

    /**
     * Only the parent's id is stored; foreignAutoRefresh makes ORMLite load the parent's other
     * fields when this row is read, which getTopParentCategory needs to keep climbing.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private DbCategoryNode parent;

    @DatabaseField
    private Integer leaf;

    /**
     * eager = false, so the collection is queried when it is used rather than when the row loads;
     * maxEagerLevel applies only to eager collections.
     */
    @ForeignCollectionField(eager = false, maxEagerLevel = 2)
    private Collection<DbCategoryNode> categories = new ArrayList<>();

    @ForeignCollectionField(eager = false, maxEagerLevel = 2)
    private Collection<DbCategoryTypeNode> types = new ArrayList<>();

    public DbCategoryNode() {
    }

    public DbCategoryNode(Category category, int mLeaf) {
        this.id = category.getId();
        this.name = category.getName();
        // leaf grows by one per level: a top category built with 0 gets 0, its children 1 and
        // their children 2.
        this.leaf = mLeaf;
        // A placeholder holding only the source's parent id, which is enough for ORMLite to store
        // the foreign key; for children the recursive call's caller replaces it with the real
        // parent through setParent.
        this.parent = new DbCategoryNode();
        this.parent.setId(category.parent());
        if (category.getCategories() != null) {
            for (Category cat : category.getCategories()) {
                DbCategoryNode dbCat = new DbCategoryNode(cat, mLeaf + 1);
                dbCat.setParent(this);
                categories.add(dbCat);
            }
        }
        if (category.getTypes() != null) {
            for (CategoryType type : category.getTypes()) {
                // Each type gets this node as its owner, so saving the type stores this category's
                // id.
                DbCategoryTypeNode dbType = new DbCategoryTypeNode(type);
                DbCategoryNode dbCat = this;
                dbType.setOwnerCategory(dbCat);
                types.add(dbType);
            }
        }
    }

    /**
     * Read in the order writeToParcel writes: id, name, parent, categories, types. leaf is not in the
     * parcel, so it is null after unparcelling.
     */
    private DbCategoryNode(Parcel in) {
        ParcelReader pr = new ParcelReader(in);
        this.id = pr.readInt();
        this.name = pr.readString();
        this.parent = pr.readParcelable(DbCategoryNode.class);
        //noinspection unchecked
        this.categories = pr.readParcelableList(DbCategoryNode.CREATOR);
        this.types = pr.readParcelableList(DbCategoryTypeNode.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLeaf() {
        return leaf;
    }

    public DbCategoryNode getParent() {
        return parent;
    }

    public Collection<DbCategoryNode> getCategories() {
        return categories;
    }

    public Collection<DbCategoryTypeNode> getTypes() {
        return types;
    }

    public void setParent(DbCategoryNode parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeString(name)
                .writeParcelable(parentChain(parent))
                .writeParcelableList(new ArrayList<DbCategoryNode>() {{
                    addAll(categories);
                }})
                .writeParcelableList(new ArrayList<DbCategoryTypeNode>() {{
                    addAll(types);
                }});
    }

    /**
     * The parent chain is written with ids and names only: a parent's children hold this node, which
     * would write its parent again without end. getTopParentCategory can still walk the chain.
     */
    private static DbCategoryNode parentChain(DbCategoryNode node) {
        if (node == null) {
            return null;
        }
        DbCategoryNode copy = new DbCategoryNode();
        copy.id = node.id;
        copy.name = node.name;
        copy.parent = parentChain(node.parent);
        return copy;
    }

    public static final Parcelable.Creator<DbCategoryNode> CREATOR = new Parcelable.Creator<DbCategoryNode>() {
        @Override
        public DbCategoryNode createFromParcel(Parcel source) {
            return new DbCategoryNode(source);
        }

        @Override
        public DbCategoryNode[] newArray(int size) {
            return new DbCategoryNode[size];
        }
    };

    // Walks up the parent chain until the parent is missing or is the root (id 0)
    public DbCategoryNode getTopParentCategory() {
        // Example: a node whose parent is id 4, whose parent is id 2, whose parent has id 0,
        // returns the node with id 2; a node whose parent has id 0 returns itself.
        DbCategoryNode mItem = this;
        while (mItem != null && mItem.getParent() != null
                && mItem.getParent().getId() != null && mItem.getParent().getId() != 0) {
            mItem = mItem.getParent();
        }
        return mItem;
    }

    public boolean isParentEqualsTo(int categoryId) {
        // Integer.equals compares values once categoryId is boxed, so a parent id of 12 matches
        // 12; no parent or a null parent id gives false.
        return getParent() != null
                && getParent().getId() != null
                && getParent().getId().equals(categoryId);
    }
}
