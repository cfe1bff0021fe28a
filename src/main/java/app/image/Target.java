package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives the outcome of an image load: placeholder, bitmap, or failure.
 */
public interface Target {

    void onBitmapFailed(Exception exception, Drawable errorDrawable);

    void onBitmapLoaded(Bitmap bitmap, int arg);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
