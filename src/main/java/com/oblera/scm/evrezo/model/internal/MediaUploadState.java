/*
 * Upload state of one media item at a position in a list. It holds the position, a progress
 * fraction, the MediaData, a status code and the URI to display. The (index, url) constructor
 * builds an already uploaded item from a URL; the other constructors start at IMAGE_STATUS_NEW.
 * Callers move an item through the status and progress constants with the setters, and nothing
 * here ties a status to its progress value. The object is Parcelable, and writeToParcel and the
 * protected Parcel constructor share one field order.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.MediaData;

public class MediaUploadState implements SubDataModel {

    /**
     * Progress runs from 0 to 1. Pending and failed both use 0, so only mStatus tells them apart.
     */
    public static final float IMAGE_PROGRESS_PENDING = 0f;
    public static final float IMAGE_PROGRESS_UPLOADED = 1f;
    /**
     * A resized but not yet uploaded item shows a tenth of the bar.
     */
    public static final float IMAGE_PROGRESS_RESIZED = 0.1f;
    public static final float IMAGE_PROGRESS_FAILED = 0f;

    /**
     * Values for mStatus. RESIZED is 4, after FAILED, so numeric order is not the order of the
     * flow.
     */
    public static final int IMAGE_STATUS_NEW = 0;
    public static final int IMAGE_STATUS_UPLOADING = 1;
    public static final int IMAGE_STATUS_UPLOADED = 2;
    public static final int IMAGE_STATUS_FAILED = 3;
    public static final int IMAGE_STATUS_RESIZED = 4;
    /**
     * Set to -1 by the no-arg constructor, meaning no position has been assigned.
     */
    private int index;
    private float mProgress;
    private MediaData mMediaData;
    private int mStatus;
    private String mGeneratedUri;

    public MediaUploadState() {
        this.index = -1;
        this.mStatus = IMAGE_STATUS_NEW;
    }

    public MediaUploadState(int index) {
        this.index = index;
        this.mStatus = IMAGE_STATUS_NEW;
    }

    /**
     * The item starts fully uploaded: progress 1, status UPLOADED, and the display URI taken from
     * the parsed MediaData rather than from the raw url.
     */
    public MediaUploadState(int index, String url) {
        this.index = index;
        this.mProgress = IMAGE_PROGRESS_UPLOADED;
        this.mMediaData = MediaData.createFromString(url);
        this.mStatus = IMAGE_STATUS_UPLOADED;
        this.mGeneratedUri = mMediaData.getFullUrl();
    }

    public MediaData getMediaData() {
        return this.mMediaData;
    }

    public void setMediaData(MediaData media) {
        this.mMediaData = media;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
    }

    public String getGeneratedUri() {
        return mGeneratedUri;
    }

    public void setGeneratedUri(String generatedUri) {
        mGeneratedUri = generatedUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeFloat(this.mProgress);
        // Nested parcelable; it is read back below with MediaData's class loader.
        dest.writeParcelable(this.mMediaData, flags);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mGeneratedUri);
    }

    /**
     * Reads in exactly the writeToParcel order: index, progress, media, status, URI.
     */
    protected MediaUploadState(Parcel in) {
        this.index = in.readInt();
        this.mProgress = in.readFloat();
        this.mMediaData = in.readParcelable(MediaData.class.getClassLoader());
        this.mStatus = in.readInt();
        this.mGeneratedUri = in.readString();
    }

    public static final Parcelable.Creator<MediaUploadState> CREATOR =
            new Parcelable.Creator<MediaUploadState>() {
                @Override
                public MediaUploadState createFromParcel(Parcel source) {
                    return new MediaUploadState(source);
                }

                @Override
                public MediaUploadState[] newArray(int size) {
                    return new MediaUploadState[size];
                }
            };
}
