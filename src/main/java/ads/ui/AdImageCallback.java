/*
 * Drives a three-view image slot from image-loader callbacks: a progress indicator, an error image
 * and the image itself. Each callback leaves exactly one of the three visible. onPrepareLoad shows
 * the spinner, onBitmapLoaded shows the bitmap, and onBitmapFailed logs the exception and shows
 * the error image.
 */
package ads.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.image.Target;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import timber.log.Timber;

public final class AdImageCallback implements Target {

    public final CircularProgressIndicator progressIndicator;
    public final ImageView errorView;
    public final ImageView imageView;

    public AdImageCallback(CircularProgressIndicator progressIndicator, ImageView errorView, ImageView imageView) {
        this.progressIndicator = progressIndicator;
        this.errorView = errorView;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, int from) {
        progressIndicator.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Failures are logged with the adapter's class name as the tag, not this class's name.
        String simpleName = AdListAdapter.class.getSimpleName();
        Timber.tag(simpleName).e(e);
        progressIndicator.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        // Drops any bitmap from an earlier load, so a later switch back to VISIBLE cannot show it.
        imageView.setImageBitmap(null);
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
        progressIndicator.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }

}
