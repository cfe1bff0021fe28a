/*
 * Builds image URLs for ad media from a server image name, a thumbnail name or a URI, and carries
 * them as a Parcelable. A base URL, a path and a pathFull flag together decide what getUrl
 * returns: a full path is returned as is, and a partial one is appended to the base. getFullUrl
 * instead treats path as a bare file name.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.IOException;
import java.net.URI;

import org.apache.commons.lang3.StringUtils;

import app.config2.ApiEndpoints;

public class MediaData implements SubDataModel {
    private static final String TAG = MediaData.class.getSimpleName();

    // The image server is the settings' site (its root, as the first commit's image host was), not
    // the host the first commit named.
    private String baseUrl = StringUtils.removeEnd(new ApiEndpoints().siteUrl, "/");
    private String path;
    private boolean pathFull;

    public MediaData() {
    }

    private MediaData(Parcel input) {
        ParcelReader parcelReader = new ParcelReader(input);
        baseUrl = parcelReader.readString();
        path = parcelReader.readString();
        pathFull = parcelReader.readBoolean();
    }

    /**
     * Keeps only the URI's path with accents stripped and marks it full, so getUrl returns that
     * path without baseUrl. A null uri leaves path null, and getUrl then returns null.
     */
    public MediaData(URI uri) throws IOException {
        if (uri != null) {
            String path = uri.getPath();
            // normalized the path:
            path = StringUtils.stripAccents(path);
            this.path = path;
            this.pathFull = true;
        }
    }

    public static MediaData createFromString(String imageName) {

        MediaData mediaData = new MediaData();

        // Carefully predict full URL of the ad media :
        mediaData.setPathFull(false);
        String baseUrlString = StringUtils.removeEnd(new ApiEndpoints().siteUrl, "/");
        mediaData.baseUrl = baseUrlString;
        // A null name, or one of two characters or fewer, leaves path unset, so getUrl gives null.
        // The first two characters name the folder: "ab1234" becomes "/images/ab/ab1234.jpg", and
        // "ab1234.jpg" gets no second suffix.
        if (imageName != null && imageName.length() > 2) {
            if (imageName.contains(".jpg")) {
                mediaData.setPath("/images/" + imageName.substring(0, 2) + "/" + imageName);
            } else {
                mediaData.setPath("/images/" + imageName.substring(0, 2) + "/" + imageName + ".jpg");
            }
        }
        return mediaData;

    }

    public static MediaData createHugeImageUrlFromThumbUrl(String imageName) {
        // Keeps the part after the last underscore, so "thumb_ab1234.jpg" yields "ab1234.jpg". A
        // name without an underscore passes through whole. imageName must not be null.
        String[] arr = imageName.split("_");
        String temp = arr[arr.length-1];

        return createFromString(temp);
    }

    public String getUrl() {
        String url = null;
        // Since baseUrl has its trailing slash removed, exactly one slash joins the parts:
        // "images/x.jpg" and "/images/x.jpg" both give baseUrl + "/images/x.jpg".
        if (baseUrl != null && path != null) url = pathFull ? path : (baseUrl + (path.startsWith("/") ? "" : "/") + path);
        return url;
    }

    public String getFullUrl() {
        String url = "https://www2.evrezo.hu/img/image-placeholder.png";
        // A path of three or more characters is put under its two-character folder, as in
        // createFromString. A shorter or null path falls back to a fixed placeholder image URL.
        if (path != null && path.length() >= 3) {
            url = baseUrl + "/images/" + path.substring(0, 2) + "/" + path;
        }
        return url;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable Code
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order baseUrl, path, pathFull must match the private Parcel constructor.
        new ParcelWriter(dest, flags).writeString(baseUrl)
                .writeString(path)
                .writeBoolean(pathFull);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathFull(boolean pathFull) {
        this.pathFull = pathFull;
    }
}
