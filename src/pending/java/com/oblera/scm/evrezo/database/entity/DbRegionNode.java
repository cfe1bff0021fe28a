/*
 * ORMLite entity for the "regions" table whose integer id is the primary key. It also counts as a
 * SpinnerValue, a SubDataModel and a Serializable. It can be built from a Region model or from a
 * Parcel. Parceling writes id, seo and name in that order, and the private constructor reads them
 * back in the same order. The name can be changed after creation, but the id and seo cannot.
 */
package com.oblera.scm.evrezo.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.Region;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;

@DatabaseTable(tableName="regions")
public class DbRegionNode extends SpinnerValue implements SubDataModel, Serializable {

    /**
     * id = true makes this column the primary key, so each row needs its own id and ORMLite looks
     * rows up by it.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String seo;
    @DatabaseField
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Needed by ORMLite to create instances when it reads rows.
     */
    public DbRegionNode() {
    }

    /**
     * Reads id, seo and name in the order writeToParcel writes them.
     */
    private DbRegionNode(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        id = reader.readInt();
        seo = reader.readString();
        name = reader.readString();
    }

    /**
     * Copies the three values straight from the model, so the primary key comes from
     * Region.getId().
     */
    public DbRegionNode(Region Region) {
        this.id = Region.getId();
        this.seo = Region.getSeo();
        this.name = Region.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest, flags);
        writer.writeInt(id);
        writer.writeString(seo);
        writer.writeString(name);
    }

    /**
     * Android uses this creator to rebuild regions, or arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<DbRegionNode> CREATOR = new Parcelable.Creator<DbRegionNode>() {
        @Override
        public DbRegionNode createFromParcel(Parcel source) {
            return new DbRegionNode(source);
        }

        @Override
        public DbRegionNode[] newArray(int size) {
            return new DbRegionNode[size];
        }
    };
}
