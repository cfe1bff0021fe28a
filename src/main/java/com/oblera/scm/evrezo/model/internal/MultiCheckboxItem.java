/*
 * Holds one checkbox choice: a value id, its display value and whether it is ticked, built from a
 * category parameter node, from raw fields or from a Parcel. Parcel support writes and reads the
 * three fields in one fixed order, and equality covers all three, so the same value with a
 * different tick state counts as a different item.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;

public class MultiCheckboxItem implements Parcelable {
    /**
     * Lets Android rebuild single items, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<MultiCheckboxItem> CREATOR = new Parcelable.Creator<MultiCheckboxItem>() {
        @Override // android.os.Parcelable.Creator
        public MultiCheckboxItem createFromParcel(Parcel source) {
            return new MultiCheckboxItem(source);
        }

        @Override // android.os.Parcelable.Creator
        public MultiCheckboxItem[] newArray(int size) {
            return new MultiCheckboxItem[size];
        }
    };
    private boolean isChecked;
    private String value;
    private String valueId;

    public MultiCheckboxItem() {
    }

    /**
     * Copies id and value out of the node once, so later changes to the node do not reach this
     * item.
     */
    public MultiCheckboxItem(DbCategoryParameterValueNode value, boolean isChecked) {
        this.valueId = value.getValueId();
        this.value = value.getValue();
        this.isChecked = isChecked;
    }

    public MultiCheckboxItem(boolean isChecked, String value, String valueId) {
        this.isChecked = isChecked;
        this.value = value;
        this.valueId = valueId;
    }

    /**
     * Reads id, value, then the tick byte, the same order writeToParcel uses; reordering either
     * side breaks the other.
     */
    public MultiCheckboxItem(Parcel in) {
        this.valueId = in.readString();
        this.value = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public String getValue() {
        return this.value;
    }

    public String getValueId() {
        return this.valueId;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.valueId);
        dest.writeString(this.value);
        // The boolean travels as a byte, 1 for ticked and 0 otherwise, and any non-zero byte reads
        // back as ticked.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.valueId = source.readString();
        this.value = source.readString();
        this.isChecked = source.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MultiCheckboxItem that = (MultiCheckboxItem) o;
        return this.isChecked == that.isChecked && Objects.equals(this.valueId, that.valueId) && Objects.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal items hash alike; toggling
        // isChecked changes the hash of an item already stored as a key in a hash-based
        // collection.
        return Objects.hash(this.valueId, this.value, Boolean.valueOf(this.isChecked));
    }
}
