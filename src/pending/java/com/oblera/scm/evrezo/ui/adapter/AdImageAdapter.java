/*
 * Holds the images chosen for an ad, each with an optional upload state, and shows them as
 * ImportedImageView cells plus one extra position, up to a configured maximum. Images are added,
 * removed by URI or cleared through public methods, and each of these notifies the list to redraw.
 * bindView picks the URI to show and maps the upload status to the view's progress display.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;

import java.util.ArrayList;
import java.util.List;

public class AdImageAdapter extends BaseListAdapter<AdImageData, ImportedImageView> {
    private int mMaxImages;
    private List<AdImageData> mImages;
    private Class clazz;


    public AdImageAdapter(final Context context, Class<? extends Activity> clazz) {
        mMaxImages = ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
        mImages = new ArrayList<>();
        this.clazz = clazz;
    }

    @Override
    protected ImportedImageView newView(Context context, ViewGroup parent) {
        return new ImportedImageView(context, clazz);
    }

    @Override
    protected ImportedImageView newView(Context context, ViewGroup parent, int position) {
        return null;
    }

    @Override
    protected void bindView(Context context, ImportedImageView importedImageView, AdImageData adImageData, int position) {

        String uri = null;
        // A generated URI from the upload state wins over the image's own URI; if neither is set,
        // uri stays null.
        if (adImageData != null && adImageData.getState() != null && !TextUtils.isEmpty(adImageData.getState().getGeneratedUri())) {
            uri = adImageData.getState().getGeneratedUri();
        } else if (adImageData != null && !TextUtils.isEmpty(adImageData.getUri())) {
            uri = adImageData.getUri();
        }

        // status 0: no upload state yet, 2: fully uploaded
        if (adImageData != null && adImageData.getState() != null && adImageData.getState().getStatus() != 0) {

            if(!TextUtils.isEmpty(uri)) {
                importedImageView.setImage(uri);

                int status = adImageData.getState().getStatus();
                if (status == 2) {
                    // A finished upload always shows full progress (1), whatever progress value is
                    // stored.
                    importedImageView.setProgressState(status, 1);
                } else {
                    importedImageView.setProgressState(status, adImageData.getState().getProgress());
                }

            } else {
                // An image that has an active state but no usable URI puts the view into state 3
                // instead of loading anything.
                importedImageView.setState(3);
            }

        }
    }

    public void addImage(String path, MediaUploadState uploadState) {
        mImages.add(new AdImageData(uploadState, path));
        notifyDataSetChanged();
    }

    public void clear() {
        mImages.clear();
        setMaxImages(ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
        notifyDataSetChanged();
    }

    public void setMaxImages(final int maxImages) {
        this.mMaxImages = maxImages;
        // remove the additional images, if needed
        final int imagesCount = mImages.size();
        // Trims from the end: with 7 images and maxImages 5 the loop runs twice and drops the last
        // two, and when maxImages is at least the count nothing is removed.
        for (int i = maxImages; i < imagesCount; ++i) {
            mImages.remove(mImages.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reserves one position past the stored images, capped at the maximum: 2 images with a
        // maximum of 5 give 3, while 5 images give 5.
        return mImages.size() + 1 <= mMaxImages ? mImages.size() +1 : mMaxImages;
    }

    public int getImagesCount() {
        return mImages.size();
    }

    @Override
    public AdImageData getItem(int position) {
        // Positions outside the stored images, including the extra slot, return null.
        return (position < 0 || position >= mImages.size()) ? null : mImages.get(position);
    }


    public int getItemIndex(String uri) {
        for (int i = 0; i < mImages.size(); i++) {
            // Exact string match; returns the first matching position, or -1 if there is none.
            if (mImages.get(i).getUri().compareTo(uri) == 0) {
                return i;
            }
        }
        return -1;
    }

    public void removeImage(String uri) {
        for (int i = 0; i < mImages.size(); i++) {
            if (mImages.get(i).getUri().compareTo(uri) == 0) {
                mImages.remove(i);
                break;
            }
        }

        for (int i = 0; i < mImages.size(); i++) {
            // Renumbers each remaining state so that its index equals its new list position.
            mImages.get(i).getState().setIndex(i);
        }

        notifyDataSetChanged();
    }


}
