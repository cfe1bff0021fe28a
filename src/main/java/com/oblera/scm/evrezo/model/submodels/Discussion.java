/*
 * Models one discussion row that Gson fills from snake_case JSON and that is passed between
 * components as a Parcelable. writeToParcel writes all twenty fields in declaration order,
 * including the nested adMedia parcelable, the role enum and isOnline, and the private Parcel
 * constructor reads them back in that same order through CREATOR. getOtherAccountName picks a name
 * by role, and setPreview lets the preview be replaced after parsing.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.enums.Role;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * One discussion of the older message centre, an entry of DiscussionData's "discussions": the ad it
 * is about, the two parties and the last message's preview. role is the signed-in user's side, so
 * the other party is the advertiser for an inquirer and the inquirer for an advertiser. isOnline is
 * set on the client from the account statuses.
 */
public class Discussion implements SubDataModel {

    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves them null rather than
     * zero.
     */
    @SerializedName("discussion_id")
    public Long discussionId;

    @SerializedName("list_id")
    public Long listId;

    @SerializedName("ad_version")
    public String adVersion;

    @SerializedName("ad_subject")
    public String adSubject;

    @SerializedName("ad_media")
    public MediaData adMedia;

    @SerializedName("box_status")
    public String boxStatus;

    @SerializedName("advertiser_name")
    public String advertiserName;

    @SerializedName("inquirer_name")
    public String inquirerName;

    @SerializedName("user_account_id")
    public Long userAccountId;

    @SerializedName("other_account_id")
    public Long otherAccountId;

    @SerializedName("other_account_list_id")
    public String otherAccountListId;

    @SerializedName("other_name")
    public String otherName;

    @SerializedName("other_phone")
    public String otherPhone;

    @SerializedName("other_read_until")
    public Long otherReadUntil;

    @SerializedName("discussion_timestamp")
    public Long discussionTimeStamp;

    @SerializedName("unread_count")
    public Integer unreadCount;

    @SerializedName("link_type")
    public String linkType;

    public String preview;

    /**
     * Without SerializedName, Gson fills this from the key role; it decides which name
     * getOtherAccountName returns.
     */
    public Role role;

    /**
     * The transient modifier keeps Gson from reading or writing this flag, so it is false after
     * parsing until the client sets it, yet writeToParcel still carries it.
     */
    public transient boolean isOnline;

    public Discussion() {
    }

    private Discussion(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        discussionId = reader.readLong();
        listId = reader.readLong();
        adVersion = reader.readString();
        adSubject = reader.readString();
        // The nested MediaData is read by its class, at the fifth position, where writeToParcel
        // wrote it.
        adMedia = reader.readParcelable(MediaData.class);
        boxStatus = reader.readString();
        advertiserName = reader.readString();
        inquirerName = reader.readString();
        userAccountId = reader.readLong();
        otherAccountId = reader.readLong();
        otherAccountListId = reader.readString();
        otherName = reader.readString();
        otherPhone = reader.readString();
        otherReadUntil = reader.readLong();
        discussionTimeStamp = reader.readLong();
        unreadCount = reader.readInt();
        linkType = reader.readString();
        preview = reader.readString();
        role = reader.readEnum(Role.class);
        // Boolean.TRUE.equals turns a null read into false, so the primitive field can take it.
        isOnline = Boolean.TRUE.equals(reader.readBoolean());
    }

    /**
     * The other party's name: the advertiser's for an inquirer, else the inquirer's.
     */
    public String getOtherAccountName() {
        // Any role other than INQUIRER, a null role included, returns inquirerName.
        return role == Role.INQUIRER ? advertiserName : inquirerName;
    }

    public String getOtherUserAccountListId() {
        return otherAccountListId;
    }

    /**
     * Overwrites the parsed preview; the new value is what writeToParcel parcels from then on.
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the contract with the Parcel constructor; a field added, removed
        // or moved must change on both sides.
        new ParcelWriter(out, flags)
                .writeLong(discussionId)
                .writeLong(listId)
                .writeString(adVersion)
                .writeString(adSubject)
                .writeParcelable(adMedia)
                .writeString(boxStatus)
                .writeString(advertiserName)
                .writeString(inquirerName)
                .writeLong(userAccountId)
                .writeLong(otherAccountId)
                .writeString(otherAccountListId)
                .writeString(otherName)
                .writeString(otherPhone)
                .writeLong(otherReadUntil)
                .writeLong(discussionTimeStamp)
                .writeInt(unreadCount)
                .writeString(linkType)
                .writeString(preview)
                .writeEnum(role)
                .writeBoolean(isOnline);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Discussion> CREATOR = new Parcelable.Creator<Discussion>() {
        @Override
        public Discussion createFromParcel(Parcel in) {
            return new Discussion(in);
        }

        @Override
        public Discussion[] newArray(int size) {
            return new Discussion[size];
        }
    };
}
