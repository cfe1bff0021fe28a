/*
 * Holds a discussions response: a message, a status and its label, a filter value, an unread total
 * and a list of Discussion items. It writes to the Parcel directly instead of through
 * ParcelWriter. equals and hashCode use all six fields with null-aware checks, so two instances
 * are equal only when every field matches.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;

import java.util.ArrayList;
import java.util.List;

public class DiscussionData implements SubDataModel {
    @SerializedName("msg") public String message;
    @SerializedName("status_label") public String statusLabel;
    public Integer filtered;
    public String status;
    @SerializedName("sum_unread_count") public Integer sumUnreadCount;
    public List<Discussion> discussions;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.statusLabel);
        // writeValue is used for the boxed Integers because it records a type tag and can carry
        // null, which writeInt can't; readValue gives back the null.
        dest.writeValue(this.filtered);
        dest.writeString(this.status);
        dest.writeValue(this.sumUnreadCount);
        // writeList sends each element through Parcel.writeValue, so Discussion items must be a
        // type Parcel can write, such as a Parcelable.
        dest.writeList(this.discussions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DiscussionData() {
    }

    private DiscussionData(Parcel in) {
        this.message = in.readString();
        this.statusLabel = in.readString();
        this.filtered = (Integer)in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.sumUnreadCount = (Integer)in.readValue(Integer.class.getClassLoader());
        // The list is always created before reading. A null list, which writeList records with a
        // negative length, comes back as an empty list, not null.
        this.discussions = new ArrayList<>();
        // Discussion's class loader is used to resolve the element types that writeList recorded.
        in.readList(this.discussions, Discussion.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiscussionData> CREATOR = new Parcelable.Creator<DiscussionData>() {
        @Override
        public DiscussionData createFromParcel(Parcel source) {
            return new DiscussionData(source);
        }

        @Override
        public DiscussionData[] newArray(int size) {
            return new DiscussionData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionData that = (DiscussionData) o;
        return (discussions != null ? discussions.equals(that.discussions) : that.discussions == null) &&
                (filtered != null ? filtered.equals(that.filtered) : that.filtered == null) &&
                (message != null ? message.equals(that.message) : that.message == null) &&
                (status != null ? status.equals(that.status) : that.status == null) &&
                (statusLabel != null ? statusLabel.equals(that.statusLabel) : that.statusLabel == null) &&
                (sumUnreadCount != null ? sumUnreadCount.equals(that.sumUnreadCount) : that.sumUnreadCount == null);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, and a null field adds 0. It
        // uses the same six fields as equals, so equal instances get equal hashes.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (statusLabel != null ? statusLabel.hashCode() : 0);
        result = 31 * result + (filtered != null ? filtered.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (sumUnreadCount != null ? sumUnreadCount.hashCode() : 0);
        result = 31 * result + (discussions != null ? discussions.hashCode() : 0);
        return result;
    }
}
