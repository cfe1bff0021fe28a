package app.imageloader2;

import android.graphics.drawable.Drawable;

/**
 * The result of an image request.
 */
public abstract class ImageResult {
    /**
     * @return The drawable.
     */
    public abstract Drawable getDrawable();

    /**
     * @return The request that created this result.
     */
    public abstract h_2 getRequest();
}
