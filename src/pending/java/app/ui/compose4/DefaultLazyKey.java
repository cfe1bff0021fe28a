/*
 * Parcelable lazy-list key that wraps an item index. Two keys are equal exactly when their indices
 * match, and the hash is the index's Integer hash.
 */
package app.ui.compose4;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.AnalyticsUtils;

public final class DefaultLazyKey implements Parcelable {

    /**
     * Android rebuilds keys from a parcel through CREATOR, which must read back exactly the one
     * int written below.
     */
    public static final Creator<DefaultLazyKey> CREATOR = new DefaultLazyKeyCreator();

    public final int index;

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultLazyKey)) {
            return false;
        }
        return this.index == ((DefaultLazyKey) obj).index;
    }

    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    /**
     * The text is the prefix, then the index, then a closing parenthesis.
     */
    public String toString() {
        return AnalyticsUtils.appendAndClose(new StringBuilder("DefaultLazyKey(index="), this.index, ')');
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
    }
}
