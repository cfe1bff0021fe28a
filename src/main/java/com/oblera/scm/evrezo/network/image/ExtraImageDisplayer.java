/*
 * Loads one image by URL into a list cell with Picasso, for callers that already hold the address
 * rather than a model. It leaves the background colour alone and sets no error drawable. It
 * reports to its callback only after a bitmap lands in a live view; a failed load is only logged.
 * The url field records the last request and drives the same skip-if-unchanged guard as the other
 * displayers.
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
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class ExtraImageDisplayer extends ImageDisplayer {
    protected static final String TAG = "ExtraImageDisplayer";

    private LoaderCallback loaderCallback;

    public ExtraImageDisplayer(Context context, ImageView imageView) {
        super(context, imageView);
    }

    @Override
    protected void setImageUrl(String url) {
        this.url = url;

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The callback runs only while the view still exists, so a load that finishes
                // after the view is collected reports nothing.
                if (imageViewReference != null && imageViewReference.get() != null) {
                    imageViewReference.get().setImageBitmap(bitmap);
                    runLoadedCallback(false, false);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // No error drawable was requested and no callback runs, so the view keeps what it
                // showed before.
                Timber.tag(ExtraImageDisplayer.class.getSimpleName()).d(e);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // url has already been updated above, even when the view is gone and no request is made.
        ImageView view = imageViewReference != null ? imageViewReference.get() : null;
        if (view == null) {
            return;
        }
        view.setTag(target);

        picasso.load(url)
                .into(target);
    }

    public void loadDiscussion(String newUrl, int columns, int maxColumns) {
        loadDiscussion(newUrl, columns, maxColumns, null);
    }

    private void loadDiscussion(String newUrl, int columns, int maxColumns, LoaderCallback callback) {
        // When view is collected by GC, reload URL
        if (((!isCollected() && url != null && newUrl != null && newUrl.equals(url)) || (url == null && newUrl == null))
                && getWrappedView().getDrawable() != null) {
            return;
        }

        this.loaderCallback = callback;

        this.columns = columns;
        this.maxColumns = maxColumns;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // For example, 1080 pixels with maxColumns 4 and columns 2 gives 1080 / 4 * 2 = 540.
        width = displayMetrics.widthPixels / this.maxColumns * columns;
        height = GraphicsUtil.dpToPx(context,
                (int) context.getResources().getDimension(R.dimen.ads_list_item_height));

        // setPlaceholder colours the background only when catColor is not -1, and this class never
        // changes catColor from that default.
        if (TextUtils.isEmpty(newUrl)) {
            //Go set category and/or background color
            setPlaceholder();
            runLoadedCallback(false, false);
        } else {
            if (imageViewReference != null && imageViewReference.get() != null) {
                // Here the placeholder is centred at its own size rather than fitted.
                if (newUrl.equals("https://images.example/img/image-placeholder.png")) {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    imageViewReference.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            // Load from network
            setImageUrl(newUrl);
        }
    }

    @Override
    protected void runLoadedCallback(boolean fromCache, boolean error) {
        if (loaderCallback == null) {
            return;
        }

        loaderCallback.onImageLoaded(fromCache, error);
    }

    public interface LoaderCallback {
        void onImageLoaded(boolean fromCache, boolean error);
    }
}
