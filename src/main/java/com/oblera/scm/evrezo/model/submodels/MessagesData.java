/*
 * Holds a whole discussion as one Parcelable. It carries the ad's id, list id, subject, price and
 * image, both parties' names and avatar ids, and the read and delete markers. It also holds the
 * viewer's Role, a status and the list of Message objects. Nested values are parceled through
 * their own Parcelable code: MediaData for the image and Message for each entry.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.enums.Role;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

/**
 * Messages data : Data containing :
 * - discussion date and status
 * - ad informations
 * - user informations
 * - user & advertiser messages
 */

public class MessagesData implements SubDataModel {

    public Integer discussionId;
    public Integer listId;
    public Integer adPrice;
    public String adSubject;
    public MediaData adImage;
    public Long userDeletedUntil;
    public Long userReadUntil;
    public Long otherReadUntil;
    public String advertiserName;
    public Integer advertiserAvatar;
    public String inquirerName;
    public Integer inquirerAvatar;
    public Integer adId;
    public Role role;
    public List<Message> messages;
    public String status;
    public String statusLabel;

    public MessagesData() {
    }

    private MessagesData(Parcel input) {
        // Seventeen values are read here in the exact order writeToParcel writes them, from status
        // to messages. A field added on one side only shifts every later read.
        ParcelReader parcelReader = new ParcelReader(input);
        status = parcelReader.readString();
        statusLabel = parcelReader.readString();
        role = parcelReader.readEnum(Role.class);
        adId = parcelReader.readInt();
        advertiserName = parcelReader.readString();
        advertiserAvatar = parcelReader.readInt();
        inquirerName = parcelReader.readString();
        inquirerAvatar = parcelReader.readInt();
        discussionId = parcelReader.readInt();
        adSubject = parcelReader.readString();
        adPrice = parcelReader.readInt();
        listId = parcelReader.readInt();
        // The image is read by class rather than through a CREATOR, unlike messages below, which
        // matches the writeParcelable call in writeToParcel.
        adImage = parcelReader.readParcelable(MediaData.class);
        userDeletedUntil = parcelReader.readLong();
        userReadUntil = parcelReader.readLong();
        otherReadUntil = parcelReader.readLong();
        // Each message is rebuilt by Message.CREATOR, so Message's own field order governs this
        // last part of the Parcel.
        messages = parcelReader.readParcelableList(Message.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeString(status)
                .writeString(statusLabel)
                .writeEnum(role)
                .writeInt(adId)
                .writeString(advertiserName)
                .writeInt(advertiserAvatar)
                .writeString(inquirerName)
                .writeInt(inquirerAvatar)
                .writeInt(discussionId)
                .writeString(adSubject)
                .writeInt(adPrice)
                .writeInt(listId)
                .writeParcelable(adImage)
                .writeLong(userDeletedUntil)
                .writeLong(userReadUntil)
                .writeLong(otherReadUntil)
                .writeParcelableList(messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessagesData> CREATOR = new Creator<MessagesData>() {
        @Override
        public MessagesData createFromParcel(Parcel source) {
            return new MessagesData(source);
        }

        @Override
        public MessagesData[] newArray(int size) {
            return new MessagesData[size];
        }
    };
}
