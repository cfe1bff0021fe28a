/*
 * Loads the image of a discussion's ad media into a list cell, following the same flow as the ad
 * displayer. A guard skips reloading an unchanged URL, the cell is sized from the screen width and
 * column counts, and Picasso delivers the bitmap to a Target kept on the view's tag. A discussion
 * without ad media has no URL and gets only the grey placeholder background. Results go to
 * discussionLoaderCallback when one is set, always with fromCache false.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class DiscussionImageDisplayer extends ImageDisplayer {
    protected static final String TAG = "DiscussionImageDisplayer";
    protected DiscussionLoaderCallback discussionLoaderCallback;

    public DiscussionImageDisplayer(Context context, ImageView imageView) {
        super(context, imageView);
    }

    /**
     * On success it sets the bitmap and runs the callback, and on failure it logs, shows the
     * error drawable and runs the callback with the error flag.
     */
    @Override
    protected void setImageUrl(String url) {
        this.url = url;

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (imageViewReference != null && imageViewReference.get() != null) {
                    imageViewReference.get().setImageBitmap(bitmap);
                }
                runLoadedCallback(false, false);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Timber.tag(DiscussionImageDisplayer.class.getSimpleName()).d(e);
                if (imageViewReference != null && imageViewReference.get() != null) {
                    // errorDrawable is passed to the view even when it is null, and a null
                    // drawable clears the previous image.
                    imageViewReference.get().setImageDrawable(errorDrawable);
                }
                runLoadedCallback(false, true);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The tag holds the Target strongly, since Picasso keeps only a weak reference to it.
        if (imageViewReference != null && imageViewReference.get() != null) {
            imageViewReference.get().setTag(target);
        }

        picasso.load(url)
                .error(R.drawable.list_placeholder)
                .into(target);
    }

    /**
     * Public entry point; it passes no callback.
     */
    public void loadDiscussion(Discussion discussion, int columns, int maxColumns) {
        loadDiscussion(discussion, columns, maxColumns, null);
    }

    /**
     * Returns early when the live view already shows a drawable for an equal URL, or when both
     * URLs are null and a drawable is shown. The callback is stored only after that guard.
     */
    private void loadDiscussion(Discussion discussion, int columns, int maxColumns, DiscussionLoaderCallback callback) {
        String newImageUrl = null;
        if (discussion != null) {
            newImageUrl = getImageUrl(discussion);
        }
        // When view is collected by GC, reload URL
        if (((!isCollected() && url != null && newImageUrl != null && newImageUrl.equals(url)) || (url == null && newImageUrl == null))
                && getWrappedView().getDrawable() != null) {
            return;
        }

        this.discussionLoaderCallback = callback;
        this.catColor = android.graphics.Color.LTGRAY;
        setBackgroundColor();

        this.columns = columns;
        this.maxColumns = maxColumns;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Division happens first: 720 pixels with maxColumns 3 and columns 2 gives 720 / 3 * 2 =
        // 480. A zero maxColumns throws.
        width = displayMetrics.widthPixels / this.maxColumns * columns;
        height = GraphicsUtil.dpToPx(context,
                (int) context.getResources().getDimension(R.dimen.ads_list_item_height));

        // Reached when the discussion or its ad media is null.
        if (TextUtils.isEmpty(newImageUrl)) {
            //Go set category and/or background color
            setPlaceholder();
            runLoadedCallback(false, false);
        } else {
            if (imageViewReference != null && imageViewReference.get() != null) {
                // Only the placeholder URL constant is fitted whole; any other image is cropped to
                // fill.
                if (newImageUrl.equals("https://images.example/img/image-placeholder.png")) {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            // Load from network
            setImageUrl(newImageUrl);
        }
    }

    private String getImageUrl(Discussion discussion) {
        // Returns the media's full-size URL, or null when no ad media is attached.
        if (discussion.adMedia != null) {
            return discussion.adMedia.getFullUrl();
        } else
            return null;
    }

    @Override
    protected void runLoadedCallback(boolean fromCache, boolean error) {
        if (discussionLoaderCallback == null) {
            return;
        }

        discussionLoaderCallback.onDiscussionLoaded(fromCache, error);
    }

    public interface DiscussionLoaderCallback {
        void onDiscussionLoaded(boolean fromCache, boolean error);
    }
}
