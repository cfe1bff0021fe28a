/*
 * Holds one option of a multi-choice parameter: its value id, its value and whether it is ticked.
 * It can be built from an AdParameterValue or from the three values directly. It crosses a Parcel
 * as valueId, value and a checked byte, and both the Parcel constructor and readFromParcel read
 * that same order, so all three must change together. equals and hashCode use all three fields.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.domain.common.model.AdParameterValue;

import java.util.Objects;

public class MultiCheckboxItemLegacy implements Parcelable {

    private String valueId;
    private String value;
    private boolean isChecked;

    public MultiCheckboxItemLegacy() {
    }

    /**
     * Copies the id and value out of the AdParameterValue, so property must be non-null.
     */
    public MultiCheckboxItemLegacy(AdParameterValue property, boolean isChecked) {
        this.valueId = property.id;
        this.value = property.value;
        this.isChecked = isChecked;
    }
    public MultiCheckboxItemLegacy(boolean isChecked, String value, String valueId) {
        this.isChecked = isChecked;
        this.value = value;
        this.valueId = valueId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(valueId);
        dest.writeString(value);
        // The boolean travels as one byte, 1 or 0, and both readers treat any nonzero byte as
        // checked.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return isChecked;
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

    public static final Parcelable.Creator<MultiCheckboxItemLegacy> CREATOR = new Parcelable.Creator<MultiCheckboxItemLegacy>() {
        public MultiCheckboxItemLegacy createFromParcel(Parcel in) {
            return new MultiCheckboxItemLegacy(in);
        }

        public MultiCheckboxItemLegacy[] newArray(int size) {
            return new MultiCheckboxItemLegacy[size];
        }
    };

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Overwrites all three fields of an existing object from the Parcel's current position, in the
     * same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {

        valueId = in.readString();
        value = in.readString();
        isChecked = in.readByte() != 0;
    }

    public MultiCheckboxItemLegacy(Parcel in) {
        super();
        valueId = in.readString();
        value = in.readString();
        isChecked = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MultiCheckboxItemLegacy other = (MultiCheckboxItemLegacy) obj;

        return isChecked == other.isChecked &&
                Objects.equals(valueId, other.valueId) &&
                Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(valueId, value, isChecked);
    }
}
