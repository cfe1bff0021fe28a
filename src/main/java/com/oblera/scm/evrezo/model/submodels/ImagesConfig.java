/*
 * Holds image size limits from JSON as nullable Integers: maximum content length, maximum
 * resolution, and the maximum and minimum height and width. They travel through a Parcel in a
 * fixed order. initDummyImagesConfig supplies fixed defaults for use when no server configuration
 * exists.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class ImagesConfig implements SubDataModel {

    @SerializedName("max_content_length")
    public Integer maxContentLength;

    @SerializedName("max_resolution")
    public Integer maxResolution;

    @SerializedName("max_height")
    public Integer maxHeight;

    @SerializedName("max_width")
    public Integer maxWidth;

    @SerializedName("min_height")
    public Integer minHeight;

    @SerializedName("min_width")
    public Integer minWidth;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is content length, resolution, max height, max width, min height, min
        // width, and the Parcel constructor must read them in the same order.
        new ParcelWriter(dest, flags)
                .writeInt(maxContentLength)
                .writeInt(maxResolution)
                .writeInt(maxHeight)
                .writeInt(maxWidth)
                .writeInt(minHeight)
                .writeInt(minWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImagesConfig> CREATOR = new Parcelable.Creator<ImagesConfig>() {
        @Override
        public ImagesConfig createFromParcel(Parcel in) {
            return new ImagesConfig(in);
        }

        @Override
        public ImagesConfig[] newArray(int size) {
            return new ImagesConfig[size];
        }
    };

    /**
     * These reads mirror writeToParcel position by position.
     */
    private ImagesConfig(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        maxContentLength = reader.readInt();
        maxResolution = reader.readInt();
        maxHeight = reader.readInt();
        maxWidth = reader.readInt();
        minHeight = reader.readInt();
        minWidth = reader.readInt();
    }

    public ImagesConfig() {
    }

    /**
     * Builds defaults of 640 for minimum height, 480 for minimum width and 4096 for both maximums.
     * The resolution and content-length limits are derived from those maximums.
     */
    public static ImagesConfig initDummyImagesConfig() {
        ImagesConfig imagesConfig = new ImagesConfig();
        imagesConfig.minHeight = 640;
        imagesConfig.minWidth = 480;
        imagesConfig.maxHeight = 4096;
        imagesConfig.maxWidth = 4096;
        // 4096 × 4096 gives a maximum resolution of 16,777,216 pixels.
        imagesConfig.maxResolution = imagesConfig.maxHeight * imagesConfig.maxWidth;
        // The long cast keeps the multiply from overflowing int: 16,777,216 × 1024 is
        // 17,179,869,184, which is above Integer.MAX_VALUE, so the result is clamped to
        // 2,147,483,647.
        imagesConfig.maxContentLength = (int) Math.min((long) imagesConfig.maxResolution * 1024, Integer.MAX_VALUE);
        return imagesConfig;
    }
}
