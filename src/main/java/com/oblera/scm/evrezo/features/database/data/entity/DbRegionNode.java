/*
 * ORMLite entity for the regions table that copies id and name from a Region model and can travel
 * through a Parcel as those two values. The write order in writeToParcel and the read order in the
 * private Parcel constructor must stay the same.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.Region;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;

@DatabaseTable(tableName = "regions")
public class DbRegionNode extends SpinnerValue implements SubDataModel, Serializable {

    /**
     * The region's own id is the primary key. It is not generated, so two Regions with the same id
     * map to one row.
     */
    @DatabaseField(id = true)
    private int id;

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

    public DbRegionNode() {
    }


    public DbRegionNode(Region region) {
        this.id = region.getId();
        this.name = region.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes id then name. The Parcel constructor reads them back in that order.
        new ParcelWriter(dest, flags)
                .writeInt(id)
                .writeString(name);
    }

    /**
     * Used to rebuild nodes from a Parcel, one at a time through createFromParcel or as an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<DbRegionNode> CREATOR = new Parcelable.Creator<DbRegionNode>() {
        @Override
        public DbRegionNode createFromParcel(Parcel in) {
            return new DbRegionNode(in);
        }

        @Override
        public DbRegionNode[] newArray(int size) {
            return new DbRegionNode[size];
        }
    };

    private DbRegionNode(Parcel in) {

        ParcelReader parcelReader = new ParcelReader(in);
        id = parcelReader.readInt();
        name = parcelReader.readString();
    }

}
