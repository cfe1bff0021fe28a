/*
 * Models one media file of a message, filled by Gson from snake_case keys and passed between
 * components as a Parcelable. Its five public string fields go out through writeToParcel and come
 * back through the private Parcel constructor, which CREATOR calls, both in the order mediaId,
 * discussionId, name, mediaType, preview.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * A file attached to a message of the older message centre (an entry of a message's "media"): the
 * media id and discussion it is fetched by, its name, media type and preview image.
 */
public class Attachment implements SubDataModel {

    @SerializedName("media_id")
    public String mediaId;

    @SerializedName("discussion_id")
    public String discussionId;

    public String name;

    @SerializedName("media_type")
    public String mediaType;

    public String preview;

    /**
     * Lets Gson build an empty instance before it sets the fields from JSON.
     */
    public Attachment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding a field means adding it at the
     * same position on both sides.
     */
    private Attachment(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        mediaId = reader.readString();
        discussionId = reader.readString();
        name = reader.readString();
        mediaType = reader.readString();
        preview = reader.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        new ParcelWriter(out, flags)
                .writeString(mediaId)
                .writeString(discussionId)
                .writeString(name)
                .writeString(mediaType)
                .writeString(preview);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
