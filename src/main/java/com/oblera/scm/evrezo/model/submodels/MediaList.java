/*
 * Wraps a list of MediaData so the whole list can be passed as one Parcelable, written and read
 * element by element through MediaData.CREATOR.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class MediaList implements SubDataModel {

    private List<MediaData> mediaList;

    /**
     * Starts with an empty ArrayList so callers can add items without a null check.
     */
    public MediaList() {
        this.mediaList = new ArrayList<>();
    }

    /**
     * Stores the given list reference itself, so the caller's later changes show through
     * getMediaList. A null list is stored as is.
     */
    public MediaList(List<MediaData> mediaList) {
        this.mediaList = mediaList;
    }

    private MediaList(Parcel source) {
        ParcelReader parcelReader = new ParcelReader(source);
        // The list is rebuilt with MediaData.CREATOR, the counterpart of writeParcelableList in
        // writeToParcel.
        this.mediaList = parcelReader.readParcelableList(MediaData.CREATOR);
    }

    public List<MediaData> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaData> mediaList) {
        this.mediaList = mediaList;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable Code
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeParcelableList(mediaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaList> CREATOR = new Creator<MediaList>() {
        @Override
        public MediaList createFromParcel(Parcel source) {
            return new MediaList(source);
        }

        @Override
        public MediaList[] newArray(int size) {
            return new MediaList[size];
        }
    };

}
