package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives the outcome of an image load: placeholder, bitmap, or failure. It is Picasso's Target
 * with the load source as its ordinal, so Picasso's into() takes it.
 */
public interface Target extends com.squareup.picasso.Target {

    @Override
    default void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        onBitmapLoaded(bitmap, from.ordinal());
    }

    void onBitmapFailed(Exception exception, Drawable errorDrawable);

    void onBitmapLoaded(Bitmap bitmap, int arg);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
