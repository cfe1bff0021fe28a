/*
 * Stores one node of the category tree in "categories", with a foreign parent link and lazily
 * loaded collections of child categories and category types. The public constructor converts a
 * whole Category tree recursively, numbering each depth level and pointing every child and type
 * back at its parent node. Parcelling writes the parent as a reduced reference, while the children
 * and types are written in full. isLeaf does not use the stored level; it asks the database,
 * through M.getDaoManager(), whether any row names this id as its parent.
 */
package com.oblera.scm.evrezo.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Database category node
 */
@DatabaseTable(tableName = "categories")
public class DbCategoryNode extends SpinnerValue implements SubDataModel,Serializable {

    /**
     * The primary key is taken from the source Category rather than generated, so saving two nodes
     * with the same id refers to the same row.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String name;

    /**
     * foreignAutoRefresh makes ORMLite load the parent's columns when this row is read, not just
     * its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private DbCategoryNode parent;

    /**
     * Lazy collection: child rows are queried only when it is iterated; the eager level limit
     * applies only to eager collections.
     */
    @ForeignCollectionField(eager = false, maxEagerForeignCollectionLevel = 2)
    private Collection<DbCategoryNode> categories = new ArrayList<DbCategoryNode>();

    @ForeignCollectionField(eager = false, maxEagerForeignCollectionLevel = 2)
    private Collection<DbCategoryTypeNode> types = new ArrayList<DbCategoryTypeNode>();

    @DatabaseField
    private int price;

    /**
     * Depth level given to the constructor; it is neither written to nor read from a parcel, so it
     * is null after unparcelling.
     */
    @DatabaseField
    private Integer leaf;

    public DbCategoryNode(){}

    /**
     * Read order must match writeToParcel: id, name, parent reference, child categories, types,
     * price.
     */
    private DbCategoryNode(Parcel parcel){
        ParcelReader parcelReader = new ParcelReader(parcel);
        id = parcelReader.readInt();
        name = parcelReader.readString();
        parent = parcelReader.readParcelable(DbCategoryNode.class);
        categories = parcelReader.readParcelableList(CREATOR);
        types = parcelReader.readParcelableList(DbCategoryTypeNode.CREATOR);
        price = parcelReader.readInt();
    }

    /* Constructor */
    public DbCategoryNode(Category category, int leaf_level){
        // Example: a root built with level 0 gives its children level 1 and their children level
        // 2, through leaf+1 below.
        this.id = category.getId();
        this.name = category.getName();
        this.leaf = leaf_level;
        // Placeholder parent carrying only the id from category.parent(), so saving writes that id
        // into parent_id without loading the parent; children built below replace it with the real
        // node.
        this.parent = new DbCategoryNode();
        this.parent.setId(category.parent());

        if(category.getCategories() != null){
            for (Category child: category.getCategories()) {
                DbCategoryNode node = new DbCategoryNode(child,leaf+1);
                // Replaces the child's placeholder parent with this node, so the child's parent_id
                // is this id when it is saved.
                node.setParent(this);
                this.categories.add(node);
            }
        }

        if(category.getTypes() != null){
            for (CategoryType type:category.getTypes()) {
                // Each type node gets this category as owner, the same way parameters link to
                // types.
                DbCategoryTypeNode dbType = new DbCategoryTypeNode(type);
                dbType.setOwnerCategory(this);
                this.types.add(dbType);
            }
        }
        this.price = category.getPrice();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name){
        this.name = name;
    }

    public Integer getLeaf() {
        return leaf;
    }

    public DbCategoryNode getParent() {
        return parent;
    }

    public void setParent(DbCategoryNode parent) {
        this.parent = parent;
    }

    public Collection<DbCategoryNode> getCategories() {
        return categories;
    }

    public Collection<DbCategoryTypeNode> getTypes() {
        return types;
    }

    /* ================ Parcelable =============== */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter writer = new ParcelWriter(out,flags);
        // The parent is written as a reference carrying only its id and name, without its children.
        DbCategoryNode parentRef = null;
        if (parent != null) {
            // Writing the full parent would write its child list, which contains this node, which
            // would write the parent again without end; the reduced reference breaks that cycle.
            parentRef = new DbCategoryNode();
            parentRef.setId(parent.getId());
            parentRef.setName(parent.getName());
        }
        writer
                .writeInt(id)
                .writeString(name)
                .writeParcelable(parentRef);
        // Both collections may be ORMLite lazy collections, so they are copied into lists before
        // writing; iterating them here loads the rows.
        List<DbCategoryNode> cache = new ArrayList<DbCategoryNode>();
        cache.addAll(categories);
        writer
                .writeParcelableList(cache);
        List<DbCategoryTypeNode> cache2 = new ArrayList<DbCategoryTypeNode>();
        cache2.addAll(types);
        writer
                .writeParcelableList(cache2)
                .writeInt(price);
    }

    /**
     * Android calls this to rebuild categories from a parcel; the parcel constructor also uses it
     * to read the child list.
     */
    public static final Parcelable.Creator<DbCategoryNode> CREATOR
            = new Parcelable.Creator<DbCategoryNode>() {
        @Override
        public DbCategoryNode createFromParcel(Parcel parcel) {
            return new DbCategoryNode(parcel);
        }

        @Override
        public DbCategoryNode[] newArray(int i) {
            return new DbCategoryNode[i];
        }
    };

    /**
     * parent_id is ORMLite's default column name for the parent field; no child rows gives true,
     * while any SQLException leaves the result false.
     */
    public boolean isLeaf(){
        boolean result = false;
        List<DbCategoryNode> childs;
        try {
            childs = M.getDaoManager().getCategoryDao().queryBuilder().where().eq("parent_id", id).query();
            if(childs.size() <= 0){
                result = true;
            }
        } catch (SQLException e) {}
        return result;
    }


}
