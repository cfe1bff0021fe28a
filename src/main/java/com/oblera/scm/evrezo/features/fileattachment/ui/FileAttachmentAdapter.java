/*
 * Backs a grid of image thumbnails with a list of URI strings, capped at a maximum that starts at
 * the config default. While under the cap, the adapter reports one slot more than the stored
 * images. That extra slot's item is null, so bindView leaves its view unfilled. Mutators change
 * the list and then call notifyDataSetChanged so the views redraw, and the Picasso instance
 * injected in the constructor loads each bound image.
 */
package com.oblera.scm.evrezo.features.fileattachment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.ui.view.FileAttachmentView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FileAttachmentAdapter extends BaseListAdapter<String, FileAttachmentView> {
    private final List<String> imageUris;
    /**
     * Upper bound on the slots shown; setMaxImageCount trims stored images down to it.
     */
    private int maxImageCount = ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
    private boolean isBigImageAdapter;
    @Inject
    protected Picasso picasso;

    public FileAttachmentAdapter(@NonNull ApplicationComponent applicationComponent) {
        imageUris = new ArrayList<>();
        applicationComponent.inject(this);
    }

    @Override
    @NonNull
    protected FileAttachmentView newView(@NonNull Context context, @NonNull ViewGroup parent) {
        FileAttachmentView thumbnail = new FileAttachmentView(context);
        thumbnail.setSize(isBigImageAdapter);
        return thumbnail;
    }

    @Override
    protected void bindView(@NonNull final Context context,
                            @NonNull FileAttachmentView view,
                            final String item,
                            final int position) {
        if (!TextUtils.isEmpty(item)) {
            view.setImage(item, picasso);
        }
    }

    public void addImage(String uri) {
        // Empty or null URIs are dropped, yet the change notification still fires.
        if(!TextUtils.isEmpty(uri)) {
            imageUris.add(uri);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it change the adapter without a
     * redraw.
     */
    public List<String> getImages() {
        return imageUris;
    }

    public void clear() {
        imageUris.clear();
        setMaxImageCount(ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
        notifyDataSetChanged();
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
        int imageCount = imageUris.size();

        // The parameter, not the field, is incremented, so the loop removes exactly size minus
        // limit images from the end: with 5 images and a limit of 3 it removes the last two.
        while (maxImageCount < imageCount) {
            imageUris.remove(imageUris.size() - 1);
            maxImageCount++;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a limit of 10, 4 images give 5 slots and 10 images give 10.
        if(imageUris.size() + 1 <= maxImageCount) {
            return imageUris.size() + 1;
        } else {
            return maxImageCount;
        }
    }

    public int getImagesCount() {
        return imageUris.size();
    }

    @Override
    public String getItem(int position) {
        if (position >= 0 && position < imageUris.size()) {
            return imageUris.get(position);
        } else {
            return null;
        }
    }

    public int getItemIndex(String item) {
        return imageUris.indexOf(item);
    }

    /**
     * Moves the first matching URI to the front; a URI not in the list is still inserted at index
     * 0.
     */
    public void setPrimaryItem(String item) {
        imageUris.remove(item);
        imageUris.add(0, item);
        notifyDataSetChanged();
    }

    public void removeItem(String item) {
        imageUris.remove(item);
        notifyDataSetChanged();
    }

    public void setIsBigImageAdapter(boolean isBigImageAdapter) {
        this.isBigImageAdapter = isBigImageAdapter;
    }

    @NonNull
    @Override
    protected FileAttachmentView newView(@NonNull Context context, @NonNull ViewGroup parent, int type) {
        return null;
    }
}
