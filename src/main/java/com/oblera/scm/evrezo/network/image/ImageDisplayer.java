/*
 * Base for displayers that put an image into an ImageView held through a weak reference, so a
 * displayer never keeps a discarded view alive. The constructor forces CENTER_CROP, stores the
 * context and gets the Picasso instance from the application's injection component. Subclasses do
 * the loading in setImageUrl and the result reporting in runLoadedCallback, and share the url,
 * size and colour fields.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.oblera.scm.evrezo.MainApplication;
import com.squareup.picasso.Picasso;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class ImageDisplayer {
    private static final String TAG = ImageDisplayer.class.getSimpleName();
    @Inject
    protected Picasso picasso;

    protected Context context;
    protected String url;
    protected int columns;
    protected int maxColumns;
    protected int imageSize;
    /**
     * -1 means no background colour, and setBackgroundColor does nothing while it holds that
     * value.
     */
    protected int catColor = -1;
    /**
     * Stays -1 until a subclass computes the cell size during a load.
     */
    protected int width = -1;
    protected int height = -1;
    Reference<ImageView> imageViewReference;

    public ImageDisplayer(Context context, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageViewReference = new WeakReference<ImageView>(imageView);
        this.context = context;
        // The application context must be a MainApplication, or the cast throws; picasso is filled
        // by this injection.
        this.imageSize = 0;
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    }

    public ImageView getWrappedView() {
        return imageViewReference.get();
    }

    public boolean isCollected() {
        return imageViewReference.get() == null;
    }

    protected abstract void setImageUrl(String newUrl);

    protected abstract void runLoadedCallback(boolean fromCache, boolean error);

    /**
     * Returns false when the view has been collected, so the caller can tell whether anything was
     * shown.
     */
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = imageViewReference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            return true;
        }

        return false;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            return true;
        }

        return false;
    }

    /**
     * The placeholder is only the background colour, so it has no effect while catColor is -1.
     */
    protected void setPlaceholder() {
        setBackgroundColor();
    }

    protected boolean setBackgroundColor() {
        ImageView imageView = imageViewReference.get();
        if (imageView != null && catColor != -1) {
            imageView.setBackgroundColor(catColor);
            return true;
        } else {
            return false;
        }
    }
}
