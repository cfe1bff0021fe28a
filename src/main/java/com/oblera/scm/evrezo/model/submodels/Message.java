/*
 * Represents one chat message in a discussion: sender, time, body, avatar, user name, optional
 * media attachments and a spannable body for emoticons. Gson fills it from JSON, mapping the
 * remote_addr and media keys. It travels between components as a Parcelable whose read order in
 * the private constructor mirrors writeToParcel.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

/**
 * Message object sent by the User or the advertiser
 */

public class Message implements SubDataModel {

    public Integer discussionId;
    public Integer messageId;
    public String sender;
    public Long createdAt;
    public String body;
    public String avatar;
    @SerializedName("remote_addr")
    public String remoteAddress;
    public String userName;
    // In case of media messages
    @SerializedName("media")
    public List<Attachment> attachments;
    public String linkType;

    /**
     * emoticonBody is neither written to nor read from the Parcel, so it is null on any copy
     * rebuilt from one and must be computed again there.
     */
    public SpannableString emoticonBody;

    public Message() {
    }

    private Message(Parcel input) {
        ParcelReader parcelReader = new ParcelReader(input);
        // messageId comes before discussionId in the Parcel, the reverse of the field
        // declarations. This order matches writeToParcel, and both sides must change together.
        this.messageId = parcelReader.readInt();
        this.discussionId = parcelReader.readInt();
        this.sender = parcelReader.readString();
        this.createdAt = parcelReader.readLong();
        this.body = parcelReader.readString();
        this.remoteAddress = parcelReader.readString();
        this.userName = parcelReader.readString();
        this.attachments = parcelReader.readParcelableList(Attachment.CREATOR);
        this.avatar = parcelReader.readString();
        this.linkType = parcelReader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeInt(messageId)
                .writeInt(discussionId)
                .writeString(sender)
                .writeLong(createdAt)
                .writeString(body)
                .writeString(remoteAddress)
                .writeString(userName)
                .writeParcelableList(attachments)
                .writeString(avatar)
                .writeString(linkType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
